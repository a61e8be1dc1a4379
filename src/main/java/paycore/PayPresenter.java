/*
 * Moves pay results onto the main thread. post sends message 1 through a main-looper Handler; the
 * ActivityMessageHandler then calls handleResult, which sends message 2 for the listener.
 */
package paycore;

import android.os.Handler;
import android.os.Looper;

import pay.listeners.ActivityMessageHandler;

/**
 * Brings pay results to the main thread (ActivityMessageHandler(1)): message 1 is a result to
 * handle, message 2 a result for listener.
 */
public class PayPresenter {
    public interface Listener {
        void onResult(PayMessage message);
    }

    public Listener listener;
    /**
     * The main looper means every message is handled on the UI thread, whichever thread posted it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(1, this));

    /** Takes a result from any thread. */
    public void post(PayMessage message) {
        // The result rides as the message's obj.
        handler.obtainMessage(1, message).sendToTarget();
    }

    /** Passes the result on to listener, when one is set. */
    public void handleResult(PayMessage message) {
        // Checked at send time: with no listener then, the result is dropped.
        if (listener != null) handler.obtainMessage(2, message).sendToTarget();
    }
}
