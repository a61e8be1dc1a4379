package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * No-op variant with a shared instance in a: it reports no view and no object, and a() always
 * returns false.
 */
public final class z_2 extends Cleaner {
    public static final z_2 a = new z_2();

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
