/*
 * Contract for size-aware image changes whose settings must take part in the cache key.
 */
package imageload;

import android.content.Context;

import java.security.MessageDigest;

import imageresource.ImageResource;

/**
 * Changes a loaded image for the size it is shown at, and adds what makes it differ to the disk
 * cache key (Glide Transformation role).
 */
public interface ImageTransformation {
    ImageResource transform(Context context, ImageResource resource, int outWidth, int outHeight);

    /**
     * Must feed in every parameter that changes transform's output; otherwise results made with
     * different settings would share one cache key.
     */
    void updateDiskCacheKey(MessageDigest messageDigest);
}
