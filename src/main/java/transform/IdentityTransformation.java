/*
 * Image transformation that returns the given resource unchanged, ignoring the context and target
 * size; INSTANCE is one shared instance, since the class holds no state.
 */
package transform;

import android.content.Context;

import java.security.MessageDigest;

import imageload.ImageTransformation;

import imageresource.ImageResource;

/**
 * 原样返回资源的恒等变换。
 */
public final class IdentityTransformation implements ImageTransformation {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final ImageResource transform(Context context, ImageResource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // 不改变资源，无需写入缓存 key
    }
}
