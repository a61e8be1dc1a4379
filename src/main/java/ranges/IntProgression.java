/*
 * Describes an int range with a step, with equality that treats every empty range as the same.
 */
package ranges;

/**
 * The ints from first to last (inclusive) by step; empty when first is past last. Shown as
 * "first..last", with " step n" when step is not 1.
 */
public final class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        // A positive step is empty when first > last, e.g. 5..1; otherwise it is empty when first
        // < last, e.g. 1..5 step -1.
        return step > 0 ? first > last : first < last;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        IntProgression range = (IntProgression) other;
        // Any two empty ranges are equal even with different bounds, e.g. 5..1 and 9..0.
        return isEmpty() && range.isEmpty()
                || first == range.first && last == range.last && step == range.step;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1, matching equals; otherwise, for 1..10 step 2, it is
        // 31*(31+10)+2 = 1273.
        return isEmpty() ? -1 : 31 * (31 * first + last) + step;
    }

    @Override
    public String toString() {
        // For example, 1..10 step 2 prints "1..10 step 2", and 1..10 step 1 prints "1..10".
        return step == 1 ? first + ".." + last : first + ".." + last + " step " + step;
    }
}
