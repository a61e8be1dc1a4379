package androidx.activity;

import android.window.OnBackInvokedDispatcher;

/**
 * Stand-in for AndroidX OnBackPressedDispatcher: once a platform
 * dispatcher is set, its back events run the fallback action {@code a}.
 */
public final class OnBackPressedDispatcher {
    public final Runnable a;
    public OnBackInvokedDispatcher b;
    public final PlatformBackCallback c = new PlatformBackCallback(this);

    public OnBackPressedDispatcher(Runnable fallback) {
        this.a = fallback;
    }

    /** setOnBackInvokedDispatcher: registers the back callback with the platform dispatcher. */
    public void d(OnBackInvokedDispatcher dispatcher) {
        b = dispatcher;
        Api33Impl.registerOnBackInvokedCallback(dispatcher, c);
    }

    /** onBackPressed */
    public void e() {
        // AndroidX first offers the event to enabled added callbacks; this stub only runs the
        // fallback.
        if (a != null) {
            a.run();
        }
    }
}
