package androidx.activity;

import android.window.OnBackInvokedCallback;

/**
 * Stand-in for the AndroidX platform back callback: a platform
 * back event is passed to the OnBackPressedDispatcher.
 */
public final class PlatformBackCallback implements OnBackInvokedCallback {
    public final OnBackPressedDispatcher a;

    public PlatformBackCallback(OnBackPressedDispatcher dispatcher) {
        this.a = dispatcher;
    }

    @Override
    public void onBackInvoked() {
        a.e();
    }
}
