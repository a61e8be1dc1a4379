/*
 * Holds the config, the result type and the listener, all final. deliver is its only behaviour: it
 * posts the listener call to the main looper, so the call runs later on the main thread, even when
 * deliver itself runs there.
 */
package app.net.http;

import android.os.Handler;
import android.os.Looper;

/**
 * What one HttpRequester call needs besides its url: how to read the answer, the type of its
 * data, and who hears the result (on the main thread).
 */
public final class RequestContext {
    public interface Listener {
        void onResult(RequestResult result);
    }

    public final RequestConfig config;
    public final Class resultType;
    public final Listener listener;

    public RequestContext(RequestConfig config, Class resultType, Listener listener) {
        this.config = config;
        this.resultType = resultType;
        this.listener = listener;
    }

    public void deliver(RequestResult result) {
        // A new Handler per delivery is enough because it only posts. A null listener fails only
        // when the posted call runs.
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }
}
