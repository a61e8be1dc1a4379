package l6;

/**
 * Stand-in for SmartRefreshLayout's SpinnerStyle (shrunk name): how a header or footer follows the
 * pull: moved along, stretched, or fixed behind the content.
 */
public enum b_2 {
    Translate,
    Scale,
    FixedBehind
}
