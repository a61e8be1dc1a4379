package app.state;

/**
 * The emoji span builder's span factory (MultiHandler's emoji role makes its spans directly).
 */
public final class EmojiSpanFactory {
}
