/*
 * Static reads of the context's display metrics.
 */
package display;

import android.content.Context;

/**
 * Screen size and unit conversion for sizing dialogs and rows.
 */
public final class ScreenUtils {

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp converted to pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        // For example, 3 dp at density 2.75 is 8.25, which rounds to 8 pixels.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
