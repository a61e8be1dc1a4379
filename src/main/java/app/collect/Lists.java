/*
 * Copies a list into a new ArrayList and wraps it read-only. The copy is shallow, and a null list
 * throws NullPointerException.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List helpers.
 */
public final class Lists {
    private Lists() {
    }

    /** A read-only copy: later changes to the source list do not show in it. */
    public static List immutableCopy(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
