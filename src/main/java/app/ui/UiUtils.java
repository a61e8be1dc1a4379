/*
 * Stateless static lookups on a Context's display metrics and theme.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size and theme attribute lookups.
 */
public final class UiUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The theme's value for attr, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true follows resource references, so an attribute that points at another
        // resource yields the final value.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolveAttribute(context, attr);
        // Falls back to the default when the attribute is unset or is not a boolean, such as an
        // integer. A boolean false has data 0 and so gives false.
        return value != null && value.type == TypedValue.TYPE_INT_BOOLEAN ? value.data != 0 : defaultValue;
    }
}
