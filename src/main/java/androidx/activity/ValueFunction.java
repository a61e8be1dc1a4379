/*
 * Computes values chosen by kind: kind 0 builds a Cleaner from three reflected InputMethodManager
 * fields, and any other kind returns a random request code. a() computes a fresh value on every
 * call, and nothing is cached here.
 */
package androidx.activity;

import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public final class ValueFunction implements r7.Function0 {
    public final int kind;

    public ValueFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                // Looks up hidden InputMethodManager fields. Only NoSuchFieldException leads to
                // the no-op FailedInitialization fallback.
                Cleaner cleanerImpl;
                try {
                    // Any failure other than a missing field, such as setAccessible being refused,
                    // propagates to the caller.
                    Field declaredField = InputMethodManager.class.getDeclaredField("mServedView");
                    declaredField.setAccessible(true);
                    Field declaredField2 = InputMethodManager.class.getDeclaredField("mNextServedView");
                    declaredField2.setAccessible(true);
                    Field declaredField3 = InputMethodManager.class.getDeclaredField("mH");
                    declaredField3.setAccessible(true);
                    // The argument order matters: mH is passed first, then mServedView and then
                    // mNextServedView.
                    cleanerImpl = new ValidCleaner(declaredField3, declaredField, declaredField2);
                } catch (NoSuchFieldException e) {
                    cleanerImpl = FailedInitialization.a;
                }
                return cleanerImpl;
            default:
                // The largest value is 2147418111 + 65536 = Integer.MAX_VALUE, so the sum never
                // overflows and codes below 65536 never appear.
                // Request code in [65536, Integer.MAX_VALUE]
                return u7.FallbackThreadLocalRandom.a.a().nextInt(2147418112) + 65536;
        }
    }
}
