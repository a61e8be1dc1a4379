/*
 * Wraps one OkHttp Call made from the client's inner client and serves as that call's own OkHttp
 * Callback. enqueue stores the app callback and then schedules the call. Both OkHttp callbacks are
 * turned into HttpCallback calls, with this passed as the call handle. cancel and isCanceled go
 * straight to the OkHttp call.
 */
package app.net.call;

import java.io.IOException;

import app.binding.HttpRequest;
import app.call.CallHandle;
import app.core.HttpCallback;
import app.core.HttpClient;
import app.core.HttpResponse;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request sent on a client. enqueue runs it on the client's worker threads; the callback hears
 * the response with its body already read, or the I/O failure (a failed body read included).
 */
public final class HttpCall implements CallHandle, Callback {
    public final HttpClient client;
    public final HttpRequest request;
    public final Call call;
    private HttpCallback callback;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
        this.call = client.client.newCall(request.request);
    }

    public void enqueue(HttpCallback callback) {
        // The callback is stored before call.enqueue because OkHttp may answer on another thread
        // right away. Call enqueue once per instance, since OkHttp throws when a call is executed
        // twice.
        this.callback = callback;
        call.enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure(this, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        HttpResponse httpResponse;
        // The body is read in full here and closed by try-with-resources, so HttpResponse holds a
        // String and the connection is released. A missing body becomes the empty string.
        try (ResponseBody body = response.body()) {
            httpResponse = new HttpResponse(response.code(), response.message(), body == null ? "" : body.string());
        } catch (IOException e) {
            callback.onFailure(this, e);
            return;
        }
        callback.onResponse(this, httpResponse);
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }
}
