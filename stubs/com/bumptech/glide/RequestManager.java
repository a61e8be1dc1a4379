package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide's per-screen request starter.
 */
public final class RequestManager {
    final Context context;
    final Glide glide;

    RequestManager(Context context, Glide glide) {
        this.context = context;
        this.glide = glide;
    }

    /** Loads as a Bitmap rather than a Drawable. */
    public RequestBuilder asBitmap() {
        return new RequestBuilder(this, true);
    }

    public RequestBuilder load(String model) {
        return new RequestBuilder(this, false).load(model);
    }
}
