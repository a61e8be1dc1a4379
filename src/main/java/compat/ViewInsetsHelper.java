/*
 * Adapts a k0 insets listener to the platform View insets listener.
 */
package compat;

import android.view.View;

import k0.OnApplyWindowInsetsListener;
import k0.WindowInsetsCompat;

/**
 * Window-insets listeners of the AndroidX ViewCompat role.
 */
public final class ViewInsetsHelper {

    /** Hands the view's window insets to listener and applies what it returns. */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        // Each dispatch wraps the platform insets in a WindowInsetsCompat for the listener and
        // unwraps its result back to platform insets; setting this replaces the view's earlier
        // listener.
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.i(v, new WindowInsetsCompat(insets)).a.b);
    }
}
