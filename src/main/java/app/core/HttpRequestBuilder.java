/*
 * Gathers one request's parts and turns them into an HttpRequest through OkHttp's Request.Builder;
 * url() has to be called before build.
 */
package app.core;

import app.binding.HttpRequest;
import okhttp3.Request;

/**
 * Collects url, method, body and headers of one request. When the system property api.base is
 * set (e.g. http://127.0.0.1:8080), the app's two hosts are sent there instead:
 * https://service.example/api/X goes to BASE/api/X and https://forum.example/api/X to
 * BASE/forum/api/X.
 */
public final class HttpRequestBuilder {
    public static final String SERVICE_HOST = "https://service.example/api/";
    public static final String FORUM_HOST = "https://forum.example/api/";

    public final int kind;
    public final HeaderSet headers = new HeaderSet();
    public String url;
    public String method = "GET";
    public HttpBody body;

    public HttpRequestBuilder(int kind) {
        this.kind = kind;
    }

    public static String resolve(String url) {
        // Read on every call, so setting the property later affects only URLs resolved after that.
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        if (base.endsWith("/")) {
            // Drops one trailing slash, so joining with "/api/" leaves a single slash between base
            // and path.
            base = base.substring(0, base.length() - 1);
        }
        if (url.startsWith(SERVICE_HOST)) {
            return base + "/api/" + url.substring(SERVICE_HOST.length());
        }
        if (url.startsWith(FORUM_HOST)) {
            return base + "/forum/api/" + url.substring(FORUM_HOST.length());
        }
        // A URL under neither host passes through unchanged.
        return url;
    }

    public HttpRequestBuilder url(String url) {
        this.url = resolve(url);
        return this;
    }

    public HttpRequestBuilder method(String method, HttpBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public HttpRequest build() {
        // OkHttp checks method against body here: GET with a body, or POST without one, throws
        // IllegalArgumentException. Headers are copied at this point, so later adds do not reach
        // this request.
        Request request = new Request.Builder().url(url).headers(headers.build()).method(method, body).build();
        return new HttpRequest(request);
    }
}
