/*
 * Adds every element of any Iterable to a collection, taking the bulk path when the source is
 * itself a Collection.
 */
package app.collections;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Adds every element of elements; true when target changed. */
    public static boolean addAll(Collection target, Iterable elements) {
        if (elements instanceof Collection) {
            return target.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            // |= keeps going after a false, so each element is offered even when a Set already
            // holds some of them.
            changed |= target.add(element);
        }
        return changed;
    }
}
