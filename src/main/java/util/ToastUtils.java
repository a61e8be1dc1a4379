/*
 * Shows short toast messages and returns quietly when the context is null, so callers need not
 * check for it first.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示工具。
 */
public final class ToastUtils {

    /** Shows {@code text} as a short toast; without a context nothing is shown. */
    public static void show(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
