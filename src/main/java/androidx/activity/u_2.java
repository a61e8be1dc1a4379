package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class u_2 {

    public static void g(OnBackInvokedDispatcher dispatcher, PlatformBackCallback callback) {
        // 1000000 is PRIORITY_OVERLAY, so this callback is offered back events before callbacks
        // registered at the default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static OnBackInvokedCallback b(Object obj) {
        return (OnBackInvokedCallback) obj;
    }
}
