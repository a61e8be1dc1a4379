/*
 * Stores inflated color lists per resources and theme, with one sparse array per key holding
 * entries by resource id. Keys are held weakly, so an entry set goes away once nothing else holds
 * its key.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Inflated color lists per resources and theme, by resource id; guarded by {@code lock}.
 */
public final class ColorStateListCache {
    public static final Object lock = new Object();
    /**
     * WeakHashMap is not thread-safe on its own, so every access goes through lock.
     */
    public static final WeakHashMap<ColorCacheKey, SparseArray<ColorCacheEntry>> cache = new WeakHashMap<>();
    public static final ThreadLocal<TypedValue> typedValue = new ThreadLocal<>();

    private ColorStateListCache() {
    }

    public static void add(ColorCacheKey key, int id, ColorStateList value, Resources.Theme theme) {
        synchronized (lock) {
            SparseArray<ColorCacheEntry> entries = cache.get(key);
            // The first add for a key creates its id array.
            if (entries == null) {
                entries = new SparseArray<>();
                cache.put(key, entries);
            }
            // append replaces an existing entry for the same id. Storing a copy of the
            // configuration keeps later changes to the resources out of the entry.
            entries.append(id, new ColorCacheEntry(value, new Configuration(key.resources.getConfiguration()),
                    theme == null ? 0 : theme.hashCode()));
        }
    }
}
