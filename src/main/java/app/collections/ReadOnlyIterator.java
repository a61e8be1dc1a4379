/*
 * Walks over one of three read-only sources, chosen by the constructor: an IndexedList, an Object
 * array, or the iterator of a SkippingSequence's inner sequence. The final kind field (0, 1 or 2)
 * picks the branch taken in hasNext and next. The shared position field means the next index for
 * lists and arrays, but the count of leading elements still to skip for sequences. remove throws
 * for every kind.
 */
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.CollectionMarker;
import sequences.SkippingSequence;

/**
 * An iterator over an indexed list, an array or a sequence whose leading elements are skipped.
 *
 * This implementation cannot be used to remove elements from the underlying collection.
 */
public class ReadOnlyIterator implements Iterator, CollectionMarker {

    public ReadOnlyIterator(SkippingSequence iterable) {
        kind = 2;
        source = iterable.sequence.iterator();
        // The field initializer for position runs before this constructor body, so the skip count
        // set here is not reset to zero.
        position = iterable.count;
    }

    public ReadOnlyIterator(IndexedList source) {
        kind = 0;
        this.source = source;
    }

    public ReadOnlyIterator(Object[] source) {
        kind = 1;
        this.source = source;
    }

    public final int kind;
    public final Object source;

    public int position = 0;

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return position < ((IndexedList) source).getSize();
            case 1:
                return position < ((Object[])source).length;
            default:
                Iterator iterator = (Iterator) source;
                {
                    // Skipping is lazy and happens on the first call, after which position stays
                    // 0. Example: a count of 2 over a, b, c discards a and b, then returns true.
                    while (position > 0 && iterator.hasNext()) {
                        iterator.next();
                        --position;
                    }
                    return iterator.hasNext();
                }
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return ((IndexedList) source).get(position++);
            case 1:
                try {
                    return ((Object[])source)[position++];
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    // Undo the increment so that repeated calls on an exhausted array keep failing
                    // at the same index instead of drifting further past the end.
                    --position;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                Iterator iterator = (Iterator) source;
                {
                    while (position > 0 && iterator.hasNext()) {
                        iterator.next();
                        position--;
                    }
                    return iterator.next();
                }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
