/*
 * Wraps a Context in a ThemedContextWrapper that carries the materialThemeOverlay resolved from a
 * view's attributes, then reapplies on top any theme those attributes set explicitly. The original
 * context is returned unchanged when no overlay is set, or when it is already a wrapper for that
 * same overlay, which avoids stacking duplicate wrappers.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.soldemex.android.R;

import wrapper.ThemedContextWrapper;

public abstract class ThemeOverlayHelper {

    public static final int[] THEME_ATTRS = new int[] {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] THEME_OVERLAY_ATTRS = new int[] {
            R.attr.materialThemeOverlay
    };

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayResourceId = a.getResourceId(0, 0);
        a.recycle();
        boolean themeOverlayAlreadyApplied = context instanceof ThemedContextWrapper && ((ThemedContextWrapper)context).themeResource == themeOverlayResourceId;
        if (themeOverlayResourceId != 0 && !themeOverlayAlreadyApplied) {
            ThemedContextWrapper themedContext = new ThemedContextWrapper(context, themeOverlayResourceId);
            // This read uses the original context and no default style. Index 0 is android:theme
            // and index 1 is the app theme, matching the order of THEME_ATTRS.
            a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int androidThemeResId = a.getResourceId(0, 0);
            int appCompatThemeResId = a.getResourceId(1, 0);
            a.recycle();
            int finalThemeResId = 0;
            // android:theme wins over the app attribute when both are set, and applying it with
            // force true lets it override the overlay's values.
            if (androidThemeResId != 0) {
                finalThemeResId = androidThemeResId;
            } else if (appCompatThemeResId != 0) {
                finalThemeResId = appCompatThemeResId;
            }

            if (finalThemeResId != 0) {
                themedContext.getTheme().applyStyle(finalThemeResId, true);
            }

            return themedContext;
        } else {
            return context;
        }
    }
}
