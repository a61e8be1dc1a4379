/*
 * Static colour helper for source-over blending of ARGB ints.
 */
package graphics;

import android.graphics.Color;

/**
 * Colour blending for tinted list rows.
 */
public final class ColorUtils {

    /** Draws overlay (with its own alpha) over background and gives the opaque-as-needed result. */
    public static int blend(int overlay, int background) {
        // Alphas are scaled to the range 0 to 1 for the source-over formula.
        float fa = Color.alpha(overlay) / 255f;
        float ba = Color.alpha(background) / 255f;
        float a = fa + ba * (1 - fa);
        // When both colours are fully transparent, the result is 0, which also avoids dividing by
        // zero.
        if (a == 0) return 0;
        // For example, half-alpha red over opaque white gives a = 1 and channels near 255, 127,
        // 127; the int casts truncate.
        int r = (int) ((Color.red(overlay) * fa + Color.red(background) * ba * (1 - fa)) / a);
        int g = (int) ((Color.green(overlay) * fa + Color.green(background) * ba * (1 - fa)) / a);
        int b = (int) ((Color.blue(overlay) * fa + Color.blue(background) * ba * (1 - fa)) / a);
        return Color.argb(Math.round(a * 255), r, g, b);
    }
}
