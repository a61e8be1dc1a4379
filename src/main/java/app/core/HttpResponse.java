/*
 * Carries a finished HTTP response's status code, reason message and body text. The body is
 * wrapped in Body, whose string() returns the same stored text on every call.
 */
package app.core;

/**
 * A finished response; the body has been read whole before the callback hears of it.
 */
public final class HttpResponse {
    public final int code;
    public final String message;
    public final Body body;

    public HttpResponse(int code, String message, String text) {
        this.code = code;
        this.message = message;
        this.body = new Body(text);
    }

    /**
     * Any 2xx code counts as success: 200 and 204 pass, while 304 and 404 do not.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public static final class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        public String string() {
            return text;
        }
    }
}
