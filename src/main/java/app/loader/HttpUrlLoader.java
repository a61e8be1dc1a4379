/*
 * Builds a load for an ImageUrl backed by an HttpUrlFetcher, with a timeout taken from the
 * options. First it swaps the URL for an equal instance already held in the optional model cache,
 * so repeated loads share one object.
 */
package app.loader;

import app.core.DispatchHolder;

import cache.BoundedCache;

import fetch.HttpUrlFetcher;

import java.util.ArrayDeque;

import model.ImageUrl;
import model.LoadData;
import model.ModelKey;
import model.ModelLoader;
import model.ModelLruCache;

import options.Option;
import options.Options;

public final class HttpUrlLoader implements ModelLoader {
    public static final Option TIMEOUT = Option.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    /**
     * May be null, in which case URLs are used as passed and nothing is cached.
     */
    public final DispatchHolder modelCache;

    public HttpUrlLoader(DispatchHolder modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        ImageUrl url = (ImageUrl) model;
        DispatchHolder holder = this.modelCache;
        if (holder != null) {
            // Reuse an equal URL that is already cached, otherwise remember this one.
            BoundedCache cache = (ModelLruCache) holder.target;
            ModelKey key = ModelKey.obtain(url);
            Object cached = cache.get(key);
            // The lookup key goes back to ModelKey's shared queue under its lock once the get is
            // done, and put obtains a separate key.
            ArrayDeque queue = ModelKey.queue;
            synchronized (queue) {
                queue.offer(key);
            }

            ImageUrl cachedUrl = (ImageUrl) cached;
            if (cachedUrl == null) {
                cache.put(ModelKey.obtain(url), url);
            } else {
                url = cachedUrl;
            }
        }

        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadData(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public final boolean handles(Object model) {
        ImageUrl url = (ImageUrl) model;
        // Every ImageUrl is accepted.
        return true;
    }
}
