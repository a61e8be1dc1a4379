/*
 * Builds a read-only list around one element.
 */
package loader;

import java.util.Collections;
import java.util.List;

/**
 * List builders.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** A read-only list of the one element. */
    public static List listOf(Object element) {
        // The list has fixed size one: set, add and remove throw UnsupportedOperationException. A
        // null element is kept as null.
        return Collections.singletonList(element);
    }
}
