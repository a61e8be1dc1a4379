/*
 * Base for read-only lists. Subclasses supply getSize and get, and size, iteration, sub-lists and
 * toString are all built on those two.
 */
package app.collections;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

import app.dispatch.MultiListener;
import collections.CollectionBase;

/**
 * A read-only list given by its size and element getter; its sub-lists are ListSlice views.
 */
public abstract class IndexedList extends AbstractList implements CollectionBase {

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(this);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return new ListSlice(this, fromIndex, toIndex);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Gives text of the form [a, b, c], with each element passed through a MultiListener made
        // from 5 and this list.
        IterableJoiner.joinTo(this, builder, ", ", "[", "]", "...", new MultiListener(5, this));
        return builder.toString();
    }
}
