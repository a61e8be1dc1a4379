package androidx.activity;

import android.window.OnBackInvokedCallback;

/**
 * Stand-in for the AndroidX platform back callback (obfuscated here as {@code e0_2}): a platform
 * back event is passed to the OnBackPressedDispatcher.
 */
public final class e0_2 implements OnBackInvokedCallback {
    public final i0_2 a;

    public e0_2(i0_2 dispatcher) {
        this.a = dispatcher;
    }

    @Override
    public void onBackInvoked() {
        a.e();
    }
}
