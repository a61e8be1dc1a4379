package l6;

/**
 * Stand-in for SmartRefreshLayout's SpinnerStyle: how a header or footer follows the
 * pull: moved along, stretched, or fixed behind the content.
 */
public enum SpinnerStyle {
    Translate,
    Scale,
    /**
     * SmartRefreshLayout's FixedFront and MatchLayout styles are absent.
     */
    FixedBehind
}
