/*
 * Looks up the stored thumbnail file path, the _data column, for an image or video content URI,
 * using the URI's last path segment as the media id.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailQuery {
    public static final String[] imageProjection = {"_data"};
    public static final String[] videoProjection = {"_data"};
    public final int mediaType;
    public final ContentResolver resolver;

    public ThumbnailQuery(ContentResolver resolver, int mediaType) {
        this.mediaType = mediaType;
        this.resolver = resolver;
    }

    public final Cursor queryThumbnail(Uri uri) {
        // mediaType 0 queries image thumbnails; any other value queries video thumbnails.
        switch (this.mediaType) {
            case 0:
                // A URI ending in /42 gives the selection argument 42, which is bound to the ? in
                // the filter.
                String[] imageSelectionArgs = {uri.getLastPathSegment()};
                Uri imageUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
                // The caller owns the returned Cursor and must close it; ContentResolver.query may
                // return null.
                return resolver.query(
                        imageUri,
                        imageProjection,
                        "kind = 1 AND image_id = ?",
                        imageSelectionArgs, null
                );
            default:
                String[] videoSelectionArgs = {uri.getLastPathSegment()};
                Uri videoUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                return resolver.query(
                        videoUri,
                        videoProjection,
                        "kind = 1 AND video_id = ?",
                        videoSelectionArgs, null
                );
        }
    }
}
