package androidx.emoji2.text;

/**
 * Stand-in for EmojiCompat's EmojiProcessCallback: told of each
 * emoji found in a text; returning false ends the scan. {@code getResult} is what the scan yields.
 */
public interface EmojiProcessCallback {
    boolean n(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer metadata);

    Object getResult();
}
