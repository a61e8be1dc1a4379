/*
 * Bounds the model cache at a given size and recycles evicted keys into ModelKey's pool.
 */
package model;

import cache.BoundedCache;

/**
 * The model cache (Glide ModelCache role): keeps one instance per equal model so loads reuse it;
 * keys of dropped entries go back to ModelKey's queue.
 */
public class ModelLruCache extends BoundedCache<ModelKey, Object> {
    public ModelLruCache(long size) {
        // The size is passed unchanged to BoundedCache, which decides what counts toward it.
        super(size);
    }

    @Override
    protected void onItemEvicted(ModelKey key, Object item) {
        // Locks the same queue that ModelKey.obtain polls under, so offer and poll never
        // interleave.
        synchronized (ModelKey.queue) {
            ModelKey.queue.offer(key);
        }
    }
}
