/*
 * Reads the theme's elevation overlay settings once from a Context: whether the overlay is
 * enabled, the overlay, accent and surface colors, and the display density. Everything is resolved
 * in the constructor and held in final fields, so a theme change needs a new instance.
 */
package app.elevation;

import android.content.Context;
import android.util.TypedValue;

import app.ui.UiUtils;

import com.soldemex.android.R;

public final class ElevationOverlayParams {

    /**
     * Rounds to 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);

    public final boolean enabled; /// 是否启用表面上色
    public final int overlayColor; /// 表面色调叠加颜色
    public final int accentColor; /// 表面上色主色
    public final int surfaceColor; /// 表面颜色
    public final float density; /// 密度

    public ElevationOverlayParams(Context context) {
        // A missing attribute means the overlay is off.
        boolean enabledM = UiUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int overlayColorM = 0;
        int surfColorM = 0;
        int accentColorM = 0;
        float densityM;

        {
            // Each color attribute is read the same way: a resource reference is looked up with
            // getColor, an inline color is taken from data, and a null result leaves the color at
            // 0.
            TypedValue tv = UiUtils.resolveAttribute(context, R.attr.elevationOverlayColor);
            if (tv != null) {
                if (tv.resourceId != 0) {
                    overlayColorM = context.getColor(tv.resourceId);
                } else {
                    overlayColorM = tv.data;
                }
            }
            tv = UiUtils.resolveAttribute(context, R.attr.elevationOverlayAccentColor);
            if (tv != null) {
                if (tv.resourceId != 0) {
                    accentColorM = context.getColor(tv.resourceId);
                } else {
                    accentColorM = tv.data;
                }
            }
            tv = UiUtils.resolveAttribute(context, R.attr.colorSurface);
            if (tv != null) {
                if (tv.resourceId != 0) {
                    surfColorM = context.getColor(tv.resourceId);
                } else {
                    surfColorM = tv.data;
                }
            }
        }

        densityM = context.getResources().getDisplayMetrics().density;

        this.enabled = enabledM;
        this.overlayColor = overlayColorM;
        this.accentColor = accentColorM;
        this.surfaceColor = surfColorM;
        this.density = densityM;
    }
}
