package androidx.emoji2.text;

/**
 * Stand-in for EmojiCompat's TypefaceEmojiRasterizer (obfuscated here as {@code y}): one emoji;
 * {@code c} keeps its state bits (low two: has-glyph state, 4: excluded).
 */
public final class y {
    public int c;

    public y(int glyphId) {
    }
}
