package androidx.collection;

import android.util.LruCache;

/** Stand-in for AndroidX LruCache (obfuscated here as {@code j_2}): {@code h} gets, {@code o} puts. */
public class j_2 extends LruCache<Object, Object> {
    public j_2(int maxSize) {
        super(maxSize);
    }

    public final Object h(Object key) {
        return get(key);
    }

    public final Object o(Object key, Object value) {
        return put(key, value);
    }
}
