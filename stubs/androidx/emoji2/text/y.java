package androidx.emoji2.text;

/**
 * Stand-in for EmojiCompat's TypefaceEmojiRasterizer (obfuscated here as {@code y}): one emoji's
 * glyph {@code a}; {@code c} keeps its state bits (low two: has-glyph state, 4: excluded).
 */
public final class y {
    public final int a;
    public int c;

    public y(int glyphId) {
        this.a = glyphId;
    }
}
