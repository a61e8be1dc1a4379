/*
 * Handles MediaStore content URIs on API level 29 and above. It produces a load keyed by the Uri,
 * whose MediaStoreFetcher receives both delegate loaders, the requested size, the options and the
 * data class.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import key.ObjectKey;

import model.LoadData;
import model.ModelLoader;

import options.Options;

import util.StatusBarUtils;

public final class MediaStoreUriLoader implements ModelLoader {
    public final Context appContext;
    public final Class dataClass;
    public final ModelLoader firstLoader;
    public final ModelLoader secondLoader;

    public MediaStoreUriLoader(Context context, ModelLoader firstLoader, ModelLoader secondLoader, Class dataClass) {
        // Only the application context is kept, so the loader does not hold the context it was
        // given.
        this.appContext = context.getApplicationContext();
        this.firstLoader = firstLoader;
        this.secondLoader = secondLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        boolean handled = false;
        // Below API 29 every Uri is rejected, whatever its form.
        if (Build.VERSION.SDK_INT >= 29 && StatusBarUtils.isMediaStoreUri(uri)) {
            handled = true;
        }

        return handled;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        ObjectKey sourceKey = new ObjectKey(uri);
        return new LoadData(sourceKey, new MediaStoreFetcher(this.appContext, this.firstLoader, this.secondLoader, uri, width, height, options, this.dataClass));
    }
}
