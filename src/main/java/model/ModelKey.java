/*
 * Pools lookup keys for the model cache so lookups do not allocate a new key each time.
 */
package model;

import java.util.ArrayDeque;

/**
 * Lookup key of the model cache, for one model (Glide ModelCache.ModelKey role). Keys are reused:
 * obtain takes one from the shared queue, and users offer it back when done (under the queue's
 * lock).
 */
public final class ModelKey {
    public static final ArrayDeque<ModelKey> queue = new ArrayDeque<>();
    public Object model;

    public static ModelKey obtain(Object model) {
        ModelKey key;
        synchronized (queue) {
            // Only the poll needs the lock; the key polled is no longer in the queue, so setting
            // its model below is not shared.
            key = queue.poll();
        }
        if (key == null) {
            key = new ModelKey();
        }
        // equals and hashCode read model, so it must be set before use and left alone while the
        // key sits in a map.
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelKey && model.equals(((ModelKey) o).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
