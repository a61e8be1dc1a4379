/*
 * Turns a string into an HttpBody through OkHttp's RequestBody.create, wrapped so callers hold the
 * app's body type.
 */
package app.common;

import app.core.ContentType;
import app.core.HttpBody;
import okhttp3.RequestBody;

/**
 * Text request bodies.
 */
public final class TextBodies {
    private TextBodies() {
    }

    /** The text as UTF-8 with the given type; a null type sends no Content-Type. */
    public static HttpBody createBody(String text, ContentType type) {
        return new HttpBody(RequestBody.create(text, type == null ? null : type.mediaType));
    }
}
