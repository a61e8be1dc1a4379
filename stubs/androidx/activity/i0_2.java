package androidx.activity;

import android.window.OnBackInvokedDispatcher;

/**
 * Stand-in for AndroidX OnBackPressedDispatcher (obfuscated here as {@code i0_2}): once a platform
 * dispatcher is set, its back events run the fallback action {@code a}.
 */
public final class i0_2 {
    public final Runnable a;
    public OnBackInvokedDispatcher b;
    public final e0_2 c = new e0_2(this);

    public i0_2(Runnable fallback) {
        this.a = fallback;
    }

    /** setOnBackInvokedDispatcher: registers the back callback with the platform dispatcher. */
    public void d(OnBackInvokedDispatcher dispatcher) {
        b = dispatcher;
        Api33Impl.registerOnBackInvokedCallback(dispatcher, c);
    }

    /** onBackPressed */
    public void e() {
        if (a != null) {
            a.run();
        }
    }
}
