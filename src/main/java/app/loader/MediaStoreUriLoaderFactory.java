package app.loader;

import android.content.Context;

import androidx.recyclerview.widget.w_2;

/**
 * Forwards the context and data class to w_2 and adds nothing.
 */
public final class MediaStoreUriLoaderFactory extends w_2 {
    public MediaStoreUriLoaderFactory(Context context, Class dataClass) {
        super(context, dataClass);
    }
}
