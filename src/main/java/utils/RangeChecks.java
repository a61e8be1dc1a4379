/*
 * Checks a fromIndex..toIndex range against a size and throws before any list view is made.
 */
package utils;

/**
 * Index checks of list views.
 */
public final class RangeChecks {
    private RangeChecks() {
    }

    /** fromIndex..toIndex must lie in 0..size and not be reversed. */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        // Bounds are checked before order. For example, from 5, to 3, size 2 throws
        // IndexOutOfBounds. A range where from equals to passes and is empty.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
