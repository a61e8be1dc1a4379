package androidx.collection;

/** Stand-in for AndroidX LruCache: {@code h} gets, {@code o} puts. */
public class LruCache extends android.util.LruCache<Object, Object> {
    /**
     * AndroidX's LruCache does not extend the platform one.
     */
    public LruCache(int maxSize) {
        super(maxSize);
    }

    public final Object h(Object key) {
        return get(key);
    }

    public final Object o(Object key, Object value) {
        return put(key, value);
    }
}
