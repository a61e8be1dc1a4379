/*
 * Turns a media store Uri into another loader's fetcher and hands the work to it. loadData picks a
 * route by storage mode, builds LoadData with the chosen loader, stores its fetcher in delegate
 * and starts it with the same callback. From then on every success or failure report comes from
 * the delegate. Failures before that point, a missing file path or a loader that returns null, go
 * straight to callback.onLoadFailed. cleanup reaches only the delegate, so it does something only
 * after loadData got that far.
 */
package app.loader;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

import fetch.DataFetcher;
import model.LoadData;
import model.ModelLoader;
import options.Options;

/**
 * Loads a media store Uri (Glide QMediaStoreUriLoader fetcher role): with legacy storage, through
 * the file the media store names (first loader); otherwise through the Uri itself, asking for the
 * original bytes when the app may read media locations (second loader).
 */
public final class MediaStoreFetcher implements DataFetcher {
    /**
     * Only the file path column is requested, and queryForFile reads it by name.
     */
    public static final String[] PROJECTION = {MediaStore.MediaColumns.DATA};
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final Options options;
    public final Class dataClass;
    /**
     * Set only after LoadData was built. It stays null when loadData fails early, and cleanup
     * allows for that.
     */
    private DataFetcher delegate;

    public MediaStoreFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri, int width, int height, Options options, Class dataClass) {
        this.context = context;
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public void loadData(DataCallback callback) {
        LoadData data;
        try {
            // On legacy storage, the file path is looked up and a File goes to fileLoader.
            // Otherwise the Uri goes to uriLoader, wrapped by setRequireOriginal only when
            // ACCESS_MEDIA_LOCATION is granted. Without that permission the media store may hand
            // out bytes with their location data removed.
            data = Environment.isExternalStorageLegacy()
                    ? fileLoader.buildLoadData(queryForFile(), width, height, options)
                    : uriLoader.buildLoadData(context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED
                            ? MediaStore.setRequireOriginal(uri) : uri, width, height, options);
        } catch (FileNotFoundException e) {
            // Only queryForFile throws this, so it always means the legacy route found no usable
            // path.
            callback.onLoadFailed(e);
            return;
        }
        // A loader that cannot handle the model gives null. That case is reported as a failure
        // before data.fetcher is read.
        if (data == null) {
            callback.onLoadFailed(new IllegalArgumentException("Failed to build fetcher for: " + uri));
            return;
        }
        delegate = data.fetcher;
        // From here on the delegate owns the callback, and this fetcher reports nothing more.
        delegate.loadData(callback);
    }

    private File queryForFile() throws FileNotFoundException {
        String path = null;
        // try-with-resources closes the cursor on every path. It also accepts a null cursor, which
        // leaves path null.
        try (Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null)) {
            // Only the first row is read. An empty result makes moveToFirst false and leaves path
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        // A null path and an empty path both become FileNotFoundException, so new File is never
        // given an empty name.
        if (path == null || path.isEmpty()) {
            throw new FileNotFoundException("Failed to media store entry for: " + uri);
        }
        return new File(path);
    }

    @Override
    public void cleanup() {
        if (delegate != null) {
            delegate.cleanup();
        }
    }
}
