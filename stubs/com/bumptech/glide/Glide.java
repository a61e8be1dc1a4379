package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Stand-in for Glide's entry point: with(context) starts a load; get(context) is the shared image
 * loader whose memory cache (decoded bitmaps by model, an eighth of the heap) clearMemory empties.
 */
public final class Glide {
    private static Glide glide;

    final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context, get(context));
    }

    public void clearMemory() {
        memoryCache.evictAll();
    }
}
