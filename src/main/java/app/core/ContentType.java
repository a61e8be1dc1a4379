/*
 * Wraps an OkHttp MediaType and keeps its type and subtype as strings, read once at construction.
 */
package app.core;

import java.util.regex.Pattern;

import okhttp3.MediaType;

/**
 * A media type such as "application/json; charset=utf-8", handed on to OkHttp's MediaType.
 */
public final class ContentType {
    /** type "/" subtype, as media types are written. */
    public static final Pattern TYPE_PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");

    public final MediaType mediaType;
    public final String type;
    public final String subtype;

    public ContentType(MediaType mediaType) {
        this.mediaType = mediaType;
        this.type = mediaType.type();
        // For "application/json; charset=utf-8", type is "application" and subtype is "json"; the
        // parameters stay only in mediaType.
        this.subtype = mediaType.subtype();
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }
}
