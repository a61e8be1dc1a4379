/*
 * Passes type, length and writing on to a wrapped OkHttp RequestBody, so subclasses only choose
 * which body to wrap.
 */
package app.core;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request body; it writes through the OkHttp body it wraps.
 */
public class HttpBody extends RequestBody {
    public final RequestBody body;

    public HttpBody(RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        // OkHttp takes -1 here to mean the length is unknown.
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
