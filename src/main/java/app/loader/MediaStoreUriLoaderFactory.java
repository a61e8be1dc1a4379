/*
 * The constructor passes both arguments straight to the base class, and nothing is overridden, so
 * every behaviour comes from MediaStoreUriLoaderFactoryBase.
 */
package app.loader;

import android.content.Context;

import androidx.recyclerview.widget.MediaStoreUriLoaderFactoryBase;

/**
 * Forwards the context and data class to MediaStoreUriLoaderFactoryBase and adds nothing.
 */
public final class MediaStoreUriLoaderFactory extends MediaStoreUriLoaderFactoryBase {
    public MediaStoreUriLoaderFactory(Context context, Class dataClass) {
        super(context, dataClass);
    }
}
