/*
 * Thin static wrappers that call platform methods added in API 33 directly, so they fail on older
 * devices and callers must check the SDK level first. The dispatcher helpers take plain Object
 * parameters and cast them, so the arguments must really be an OnBackInvokedDispatcher and an
 * OnBackInvokedCallback, or a ClassCastException is thrown.
 */
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Static helpers around platform calls, such as the back-invoked dispatcher and typed
 * getParcelable, that first appeared in API 33.
 */
public abstract class Api33Impl {

    public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(Activity activity) {
        // The getClass() calls act as null checks and throw NullPointerException on a null
        // argument.
        activity.getClass();
        OnBackInvokedDispatcher onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher();
        onBackInvokedDispatcher.getClass();
        return onBackInvokedDispatcher;
    }

    public static void registerOnBackInvokedCallback(Object obj, Object obj2) {
        obj.getClass();
        obj2.getClass();
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, (OnBackInvokedCallback) obj2);
    }

    public static void unregisterOnBackInvokedCallback(Object obj, Object obj2) {
        obj.getClass();
        obj2.getClass();
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback((OnBackInvokedCallback) obj2);
    }

    public static Object getParcelable(Bundle bundle, String key) {
        // The typed lookup returns null both when the key is absent and when the stored value is
        // not a c.ActivityResult.
        return bundle.getParcelable(key, c.ActivityResult.class);
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }
}
