package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's load target: told, on the main thread, the loaded resource or the failure.
 */
public interface Target<R> {
    void onResourceReady(R resource);

    void onLoadFailed(Drawable errorDrawable);
}
