/*
 * Receives an image loaded through ImageTarget and, once it is ready, casts it to a Bitmap and
 * saves it with ImageLoader.saveBitmap, using the activity given at construction as the Context.
 */
package app.permission;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import base.BaseActivity;
import image.ImageLoader;
import target.ImageTarget;

public final class BitmapSaveCallback extends ImageTarget {
    public final Context context;

    @Override
    public final void onReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        ImageLoader.saveBitmap(this.context, bitmap);
    }

    @Override
    public final void onCleared(Drawable placeholder) {
    }

    public BitmapSaveCallback(BaseActivity baseActivity) {
        this.context = baseActivity;
    }
}
