package cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache holding at most maxSize items (Glide LruCache role); the least
 * recently used items are dropped to make room, and onItemEvicted hears of each.
 */
public class BoundedCache<K, V> {
    /**
     * The true flag sets access order: get and put move a key to the end, so the first entry is
     * always the least recently used.
     */
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(100, 0.75f, true);
    public final long maxSize;

    public BoundedCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V item) {
        V old = map.put(key, item);
        // Example: with maxSize 2 holding A then B, get(A) followed by put(C) evicts B. With
        // maxSize 0, every new item is evicted at once.
        while (map.size() > maxSize) {
            Map.Entry<K, V> eldest = map.entrySet().iterator().next();
            map.remove(eldest.getKey());
            // Runs while the cache lock is held, so an override must not wait on another thread
            // that uses this cache.
            onItemEvicted(eldest.getKey(), eldest.getValue());
        }
        return old;
    }

    public synchronized int size() {
        return map.size();
    }

    protected void onItemEvicted(K key, V item) {
    }
}
