/*
 * Sets an activity's status-bar colour and icon shade and reads the bar's height, plus a
 * scheme-and-authority check on a Uri. Each setter acts on the activity's own window or decor view
 * at the moment it is called, so it changes only that window. The short-named methods forward to
 * setStatusBarColor or setLightStatusBar and add nothing of their own.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：颜色、浅色模式（深色图标）与高度。
 */
public final class StatusBarUtils {

    /** Paints the status bar with the colour resource {@code colorRes}. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and asking the window to draw system bar backgrounds must
        // happen first; without both, the platform ignores the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    public static void setColor(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
    }

    /** {@code light} true gives dark status-bar icons for a light background. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags and flips only the light-status-bar bit, so visibility
        // bits set elsewhere are kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setLightStatusBar(activity, light);
    }

    /** Height of the status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name at run time; getIdentifier gives 0 when no such
        // resource exists, and that leads to the 0 result.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Whether uri points into the media store: content scheme with the "media" authority. */
    public static boolean isMediaStoreUri(android.net.Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
}
