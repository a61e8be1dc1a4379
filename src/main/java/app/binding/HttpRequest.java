/*
 * Holds an OkHttp Request and reads its URL, method and headers back as strings; header gives null
 * when the name is absent.
 */
package app.binding;

import okhttp3.Request;

/**
 * One built HTTP request, ready to be sent by an HttpCall.
 */
public final class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }

    public String url() {
        return request.url().toString();
    }

    public String method() {
        return request.method();
    }

    public String header(String name) {
        return request.header(name);
    }
}
