/*
 * Used by ValueFunction as the Cleaner when the hidden InputMethodManager fields are missing.
 * Every method ignores its argument, and the one shared instance holds no state.
 */
package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * No-op variant with a shared instance in a: it reports no view and no object, and a() always
 * returns false.
 */
public final class FailedInitialization extends Cleaner {
    public static final FailedInitialization a = new FailedInitialization();

    @Override
    public final View c(InputMethodManager inputMethodManager) {
        return null;
    }

    @Override
    public final boolean a(InputMethodManager inputMethodManager) {
        return false;
    }

    @Override
    public final Object b(InputMethodManager inputMethodManager) {
        return null;
    }
}
