/*
 * Records a source iterable and how many leading elements to drop; both fields are final, and
 * every iterator() call wraps this object in a new ReadOnlyIterator, so each pass sees the same
 * source and count.
 */
package sequences;

import java.util.Iterator;

import app.collections.ReadOnlyIterator;

/**
 * The elements of {@code sequence} after its first {@code count}.
 */
public final class SkippingSequence implements Iterable {
    public final Iterable sequence;
    public final int count;

    public SkippingSequence(Iterable sequence, int count) {
        this.sequence = sequence;
        this.count = count;
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(this);
    }
}
