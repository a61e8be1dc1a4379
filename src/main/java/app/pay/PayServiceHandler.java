/*
 * The constructor binds the handler to the main looper, so messages sent from binder threads are
 * handled on the main thread.
 */
package app.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Hands the binder's results to its callback on the main thread: what is the code, obj the data. */
public final class PayServiceHandler extends Handler {
    public final PayServiceBinder binder;

    public PayServiceHandler(PayServiceBinder binder) {
        super(Looper.getMainLooper());
        this.binder = binder;
    }

    @Override
    public void handleMessage(Message msg) {
        // binder.callback is read when the message is handled, so a callback cleared in the
        // meantime drops the message. obj must be a Bundle or null, or the cast throws.
        if (binder.callback != null) binder.callback.notifyResult(msg.what, (Bundle) msg.obj);
    }
}
