/*
 * Sorts one call's result into the app callback's success or failure hooks, and runs every hook on
 * the thread of the Handler held in handler.extra. The body is parsed as JSON and counts as an
 * answer only when it is an object with a code key. The HTTP status and the answer's code then
 * decide which hook runs.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import app.binding.HttpRequest;
import app.net.call.HttpCall;
import app.request.MultiHandler;

/**
 * Turns the outcome of one call into the answer callback's hooks, posted to the main thread
 * through the shared handler: code 200 → onSuccess(data, msg); another code, an HTTP error
 * status or a body that is not an answer → onFailure(code, msg); an I/O failure → onIoError.
 */
public final class ResponseHandler implements HttpCallback {
    /** The code of a successful answer. */
    public static final int SUCCESS = 200;

    public final MultiHandler handler;
    public final HttpRequest request;
    public final Activity activity;
    public final app.callback.HttpCallback callback;

    public ResponseHandler(MultiHandler handler, HttpRequest request, Activity activity, app.callback.HttpCallback callback) {
        this.handler = handler;
        this.request = request;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        post(() -> callback.onIoError(e));
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        JSONObject answer = null;
        try {
            Object parsed = JSON.parse(response.body.string());
            if (parsed instanceof JSONObject && ((JSONObject) parsed).containsKey("code")) {
                answer = (JSONObject) parsed;
            }
        } catch (RuntimeException e) {
            // Not JSON: handled below as a failed answer.
        }
        if (answer == null) {
            // Without an answer, a 2xx status gives code -1 and a fixed message; any other status
            // is reported as is, so 502 with Bad Gateway gives onFailure(502, "502 Bad Gateway").
            int code = response.isSuccessful() ? -1 : response.code;
            String msg = response.isSuccessful() ? "请求数据错误，请稍后再试" : response.code + " " + response.message;
            post(() -> callback.onFailure(code, msg));
            return;
        }
        int code = answer.getIntValue("code");
        String msg = answer.getString("msg");
        // Both checks must pass: code 200 under HTTP 500 still fails, and then the answer's code
        // and msg are reported, not the HTTP status.
        if (code != SUCCESS || !response.isSuccessful()) {
            post(() -> callback.onFailure(code, msg));
            return;
        }
        Object data = answer.get("data");
        // Objects and arrays are passed on as their JSON text; numbers, strings and null go
        // through unchanged.
        Object value = data instanceof JSON ? ((JSON) data).toJSONString() : data;
        post(() -> callback.onSuccess(value, msg));
    }

    /**
     * extra must hold a Handler, or the cast throws.
     */
    private void post(Runnable runnable) {
        ((Handler) handler.extra).post(runnable);
    }
}
