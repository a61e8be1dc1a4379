/*
 * Binds to an external wallet's pay service and blocks the calling thread until a
 * PayServiceConnection hands back the service or the bind fails. bind and the connection callbacks
 * share lock. bind waits on it, and the connection sets service and calls notifyAll while holding
 * it. On failure, an empty Bundle message goes to handler when a callback is set, and unbind
 * resets the state. ServiceConnection callbacks are delivered on the main thread, so bind must run
 * off the main thread or its wait never ends.
 */
package app.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import alipay.PayResultCallback;

public final class PayServiceBinder {
    public final PayServiceConnection connection;
    /**
     * A cleared reference makes bind fail and makes unbind skip unbindService.
     */
    public final WeakReference contextRef;
    public PayResultCallback callback;
    public final PayServiceHandler handler;
    public boolean bound;
    public OnlinePayService service;
    /**
     * A zero-length array used only as the monitor shared with PayServiceConnection.
     */
    public final byte[] lock = new byte[0];

    public PayServiceBinder(Context context) {
        this.connection = new PayServiceConnection(0, this);
        this.handler = new PayServiceHandler(this);
        this.contextRef = new WeakReference(context);
    }

    /**
     * Does nothing when service is already set. Otherwise it binds and waits, all while holding
     * lock.
     */
    public static void bind(PayServiceBinder binder) {
        synchronized (binder.lock) {
            if (binder.service == null) {
                Intent intent = new Intent("com.huawei.nfc.action.OPEN_AIDL_API_PAY");
                intent.setPackage("com.huawei.wallet");
                WeakReference weakReference = binder.contextRef;
                boolean bindResult = false;
                Context context;
                if (!(weakReference == null || (context = (Context) weakReference.get()) == null)) {
                    // Flag 1 is Context.BIND_AUTO_CREATE.
                    bindResult = context.bindService(intent, binder.connection, 1);
                }
                // bindResult stays false when the Context is gone or bindService refuses.
                if (!bindResult) {
                    if (binder.callback != null) {
                        Bundle bundle = new Bundle();
                        binder.handler.obtainMessage(0, bundle).sendToTarget();
                    }
                    binder.unbind();
                    return;
                }
                binder.bound = true;
                if (binder.service == null) {
                    // Blocks until the connection delivers the service.
                    try {
                        // wait releases lock so handleConnected can enter. It returns after any
                        // notifyAll, including a disconnect that leaves service null.
                        binder.lock.wait();
                    } catch (Exception e) {
                        if (binder.callback != null) {
                            Bundle bundle2 = new Bundle();
                            binder.handler.obtainMessage(0, bundle2).sendToTarget();
                        }
                        binder.unbind();
                    }
                }
            }
        }
    }

    /**
     * Acts only while bound is true, so repeated calls, and calls after a refused bind, do
     * nothing. Any exception from unbindService is ignored.
     */
    public final void unbind() {
        PayServiceConnection conn = this.connection;
        if (this.bound) {
            this.bound = false;
            this.service = null;
            WeakReference weakReference = this.contextRef;
            if (weakReference != null) {
                try {
                    Context context = (Context) weakReference.get();
                    if (context != null) {
                        context.unbindService(conn);
                    }
                } catch (Exception unused) {
                }
            }
        }
    }
}
