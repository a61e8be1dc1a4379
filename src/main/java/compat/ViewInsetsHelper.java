package compat;

import android.view.View;

import k0.o1;
import k0.u_2;

/**
 * Window-insets listeners of the AndroidX ViewCompat role.
 */
public final class ViewInsetsHelper {

    /** Hands the view's window insets to listener and applies what it returns. */
    public static void setOnApplyWindowInsetsListener(View view, u_2 listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.i(v, new o1(insets)).a.b);
    }
}
