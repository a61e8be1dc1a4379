/*
 * Static helpers for back callbacks: one registers a PlatformBackCallback at overlay priority, and
 * the other casts an Object to OnBackInvokedCallback, throwing ClassCastException if it is not
 * one.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class OverlayBackCallbacks {

    public static void registerOverlayCallback(OnBackInvokedDispatcher dispatcher, PlatformBackCallback callback) {
        // 1000000 is PRIORITY_OVERLAY, so this callback is offered back events before callbacks
        // registered at the default priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static OnBackInvokedCallback toOnBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }
}
