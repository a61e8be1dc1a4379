package androidx.recyclerview.widget;

/**
 * Stand-in for RecyclerView's State (obfuscated here as {@code v1_2}): what a layout pass knows,
 * here the number of items.
 */
public class v1_2 {
    int mItemCount;

    public int getItemCount() {
        return mItemCount;
    }
}
