package androidx.activity;

import android.app.Activity;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.m_2;

/**
 * Stand-in for the AndroidX ComponentActivity lifecycle observer (obfuscated here as {@code g_2}):
 * once the owner activity is created, its platform back dispatcher is handed to the
 * OnBackPressedDispatcher {@code b}.
 */
public final class g_2 implements LifecycleEventObserver {
    public final i0_2 b;
    public final t_2 c;

    public g_2(int kind, i0_2 dispatcher, t_2 owner) {
        this.b = dispatcher;
        this.c = owner;
    }

    @Override
    public void onStateChanged(t_2 source, m_2 event) {
        if (event == m_2.ON_CREATE) {
            b.d(Api33Impl.getOnBackInvokedDispatcher((Activity) c));
        }
    }
}
