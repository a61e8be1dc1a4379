package androidx.collection;

/** Stand-in for AndroidX ArrayMap. */
public class ArrayMap extends SimpleArrayMap {
    public ArrayMap(int capacity) {
        super(capacity);
    }
}
