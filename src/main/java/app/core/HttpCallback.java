/*
 * Result hook for one HttpCall: either an I/O failure or an HttpResponse arrives.
 */
package app.core;

import java.io.IOException;

import app.net.call.HttpCall;

/**
 * Hears how one call ends: with a response (any HTTP status) or an I/O failure. Runs on OkHttp's
 * worker thread.
 */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response);
}
