package androidx.recyclerview.widget;

/**
 * Stand-in for RecyclerView's State (obfuscated here as {@code v1_2}): what a layout pass hands
 * its item decorations.
 */
public class v1_2 {
}
