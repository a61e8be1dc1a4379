/*
 * Turns media type text such as text/plain into a ContentType through OkHttp's MediaType.get.
 */
package app.bean;

import app.core.ContentType;
import okhttp3.MediaType;

/**
 * Media type parsing for request bodies.
 */
public final class MediaTypes {
    private MediaTypes() {
    }

    /** Raises IllegalArgumentException when text is not a media type. */
    public static ContentType parseType(String text) {
        return new ContentType(MediaType.get(text));
    }
}
