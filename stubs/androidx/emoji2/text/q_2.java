package androidx.emoji2.text;

/**
 * Stand-in for EmojiCompat's EmojiProcessCallback (obfuscated here as {@code q_2}): told of each
 * emoji found in a text; returning false ends the scan. {@code getResult} is what the scan yields.
 */
public interface q_2 {
    boolean n(CharSequence charSequence, int start, int end, y metadata);

    Object getResult();
}
