package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for AndroidX ImmLeaksCleaner's Cleaner: reads the view an
 * InputMethodManager serves ({@code c}), its lock ({@code b}) and clears its next served view
 * ({@code a}).
 */
public abstract class Cleaner {
    public abstract boolean a(InputMethodManager inputMethodManager);

    public abstract Object b(InputMethodManager inputMethodManager);

    public abstract View c(InputMethodManager inputMethodManager);
}
