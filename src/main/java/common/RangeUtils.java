/*
 * Half-open integer range helper: rangeUntil(2, 5) builds IntProgression(2, 4, 1), which covers 2
 * to 4.
 */
package common;

import ranges.IntProgression;

/**
 * Range helpers.
 */
public final class RangeUtils {
    private RangeUtils() {
    }

    /** from up to, but not including, to: empty when to &lt;= from. */
    public static IntProgression rangeUntil(int from, int to) {
        // When to is Integer.MIN_VALUE, to - 1 would wrap around to MAX_VALUE, so a fixed empty
        // progression from 1 to 0 is returned instead.
        if (to <= Integer.MIN_VALUE) {
            return new IntProgression(1, 0, 1);
        }
        return new IntProgression(from, to - 1, 1);
    }
}
