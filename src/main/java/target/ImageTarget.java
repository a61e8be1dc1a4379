/*
 * Adapts target callbacks to two abstract hooks: a ready resource is passed straight to onReady, a
 * failed load is dropped silently, and onCleared is left to subclasses.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Target;

/**
 * A load target that is not a view (Glide CustomTarget role): subclasses get the loaded resource in
 * onReady and drop it in onCleared. A failed load tells them nothing.
 */
public abstract class ImageTarget implements Target<Object> {
    public abstract void onReady(Object resource);

    public abstract void onCleared(Drawable placeholder);

    @Override
    public void onResourceReady(Object resource) {
        onReady(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
