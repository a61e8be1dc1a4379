/*
 * Request body that sends a file through OkHttp and keeps the File, so callers can see which file
 * is being sent.
 */
package app.core;

import java.io.File;

import okhttp3.RequestBody;

/**
 * The bytes of a file, sent with the given type (null sends no type).
 */
public final class FileBody extends HttpBody {
    public final File file;

    public FileBody(ContentType type, File file) {
        super(RequestBody.create(file, type == null ? null : type.mediaType));
        this.file = file;
    }
}
