package androidx.recyclerview.widget;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.loader.MediaStoreUriLoader;
import b2.ModelLoaderFactory;
import b2.MultiModelLoaderFactory;
import model.ModelLoader;

/**
 * Stand-in for Glide's media-store model loader factory base (QMediaStoreUriLoader.Factory):
 * builds a MediaStoreUriLoader for its context and data class from the registry's File and Uri
 * loaders of that data class.
 */
public class MediaStoreUriLoaderFactoryBase implements ModelLoaderFactory {
    public final Context context;
    public final Class dataClass;

    public MediaStoreUriLoaderFactoryBase(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public ModelLoader d(MultiModelLoaderFactory multiFactory) {
        return new MediaStoreUriLoader(context, multiFactory.build(File.class, dataClass),
                multiFactory.build(Uri.class, dataClass), dataClass);
    }
}
