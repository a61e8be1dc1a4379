package androidx.activity;

import android.app.Activity;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Lifecycle;

/**
 * Stand-in for the AndroidX ComponentActivity lifecycle observer:
 * once the owner activity is created, its platform back dispatcher is handed to the
 * OnBackPressedDispatcher {@code b}.
 */
public final class BackInvokerObserver implements LifecycleEventObserver {
    public final OnBackPressedDispatcher b;
    public final LifecycleOwner c;

    public BackInvokerObserver(int kind, OnBackPressedDispatcher dispatcher, LifecycleOwner owner) {
        this.b = dispatcher;
        this.c = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            b.d(Api33Impl.getOnBackInvokedDispatcher((Activity) c));
        }
    }
}
