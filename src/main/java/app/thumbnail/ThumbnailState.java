/*
 * Bundles the id list, the ThumbnailQuery, the ArrayPool and the ContentResolver into final fields
 * set once in the constructor; ids is stored as the same list object passed in.
 */
package app.thumbnail;

import android.content.ContentResolver;

import java.util.ArrayList;

import app.bitmap.ArrayPool;

public final class ThumbnailState {
    public final ThumbnailQuery query;
    public final ArrayPool fetcher;
    public final ContentResolver resolver;
    public final ArrayList ids;

    public ThumbnailState(
            ArrayList ids,
            ThumbnailQuery thumbnailQuery,
            ArrayPool thumbnailFetcher,
            ContentResolver contentResolver
    ) {
        this.query = thumbnailQuery;
        this.fetcher = thumbnailFetcher;
        this.resolver = contentResolver;
        this.ids = ids;
    }
}
