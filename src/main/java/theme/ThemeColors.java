/*
 * Looks up theme colours for a view and blends a partly transparent overlay onto a background
 * colour.
 */
package theme;

import android.util.TypedValue;
import android.view.View;

import graphics.ColorUtils;

/**
 * Theme colour helpers for Material-styled widgets.
 */
public final class ThemeColors {

    /** The colour the view's theme gives attr; a missing attribute is an error. */
    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references; on failure the message names the view class and the
        // attribute resource, so the missing theme entry can be found.
        if (!view.getContext().getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName()
                    + " requires a value for the " + view.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        // A colour resource id is loaded through the context; otherwise data already holds the
        // ARGB colour.
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /** Layers overlay at the given share of its alpha over background. */
    public static int blendColor(int background, float overlayAlpha, int overlay) {
        // e.g. overlay alpha 0xFF with overlayAlpha 0.5 gives round(127.5) = 128, which replaces
        // the overlay's alpha before blending.
        int alpha = Math.round(((overlay >>> 24) & 0xff) * overlayAlpha);
        return ColorUtils.blend((overlay & 0x00ffffff) | (alpha << 24), background);
    }
}
