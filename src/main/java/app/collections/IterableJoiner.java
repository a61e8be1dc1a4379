/*
 * Builds delimited text from any Iterable into the caller's StringBuilder and returns that same
 * builder.
 */
package app.collections;

import callback.ItemCallback;

/**
 * Joins elements into text.
 */
public final class IterableJoiner {
    private IterableJoiner() {
    }

    /**
     * Appends prefix, the elements with separator between them, then postfix. transform turns an
     * element into text; without it CharSequences go in as they are and others by valueOf.
     * truncated would mark a limit, which this form has not.
     */
    public static StringBuilder joinTo(Iterable elements, StringBuilder builder, CharSequence separator,
            CharSequence prefix, CharSequence postfix, CharSequence truncated, ItemCallback transform) {
        builder.append(prefix);
        int count = 0;
        for (Object element : elements) {
            // The pre-increment puts the separator before every element except the first; an empty
            // iterable gives only prefix and postfix, e.g. "[]".
            if (++count > 1) {
                builder.append(separator);
            }
            if (transform != null) {
                builder.append(transform.apply(element));
            } else if (element instanceof CharSequence) {
                builder.append((CharSequence) element);
            } else {
                // valueOf also covers null: elements 1, "a" and null joined with ", " inside
                // brackets give "[1, a, null]".
                builder.append(String.valueOf(element));
            }
        }
        return builder.append(postfix);
    }
}
