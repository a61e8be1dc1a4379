package androidx.collection;

import java.util.HashMap;

/** Stand-in for AndroidX SimpleArrayMap. */
public class SimpleArrayMap extends HashMap<Object, Object> {
    /**
     * AndroidX's SimpleArrayMap is array-backed, not a HashMap.
     */
    public SimpleArrayMap(int capacity) {
        super(capacity);
    }
}
