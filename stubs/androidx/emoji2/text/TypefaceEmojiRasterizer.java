package androidx.emoji2.text;

/**
 * Stand-in for EmojiCompat's TypefaceEmojiRasterizer: one emoji;
 * {@code c} keeps its state bits (low two: has-glyph state, 4: excluded).
 */
public final class TypefaceEmojiRasterizer {
    public int c;

    /**
     * The argument is ignored here; AndroidX keeps the index and reads the emoji's metadata
     * through it.
     */
    public TypefaceEmojiRasterizer(int glyphId) {
    }
}
