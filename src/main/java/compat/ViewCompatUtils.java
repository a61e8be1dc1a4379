/*
 * One static wrapper: requestApplyInsets makes insets listeners, such as those set through
 * ViewInsetsHelper, run again with fresh insets.
 */
package compat;

import android.view.View;

/**
 * View helpers of the AndroidX ViewCompat role.
 */
public final class ViewCompatUtils {

    /** Asks the framework to dispatch window insets to the view again. */
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
