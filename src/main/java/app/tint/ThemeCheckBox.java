/*
 * A check box that can tint its button from the current theme. When enabled, it builds a
 * ColorStateList once from the activated, on-surface and surface theme colours and installs it as
 * the button tint. The flag can be set before the view is attached; onAttachedToWindow then
 * applies the theme tint unless another tint list is already set. Turning the flag off clears the
 * tint list.
 */
package app.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.soldemex.android.R;

import theme.ThemeColors;
import widget.TintableCheckBox;

public final class ThemeCheckBox extends TintableCheckBox {

    /**
     * Each row pairs with the colour at the same index in the tint array, and ColorStateList uses
     * the first row that matches. For example, an enabled checked box takes index 0 and a disabled
     * unchecked one takes index 3.
     */
    public static final int[][] COLOR_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public boolean useThemeColors;
    /**
     * Built on first use and then reused for the life of the view.
     */
    public ColorStateList themeTintList;

    public ThemeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeTintList == null) {
            final int[] tintColors = new int[COLOR_STATES.length];
            int colorAccent = ThemeColors.resolveColor(this, R.attr.colorControlActivated);
            int colorOnSurface = ThemeColors.resolveColor(this, R.attr.colorOnSurface);
            int colorSurface = ThemeColors.resolveColor(this, R.attr.colorSurface);
            // Define por cada estado definido en : COLOR_STATES
            tintColors[0] = ThemeColors.blendColor(colorSurface, 1f, colorAccent);
            tintColors[1] = ThemeColors.blendColor(colorSurface, 0.54f, colorOnSurface);
            tintColors[2] = ThemeColors.blendColor(colorSurface, 0.38f, colorOnSurface);
            tintColors[3] = ThemeColors.blendColor(colorSurface, 0.38f, colorOnSurface);
            themeTintList = new ColorStateList(COLOR_STATES, tintColors);
        }
        return themeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a tint list set elsewhere from being replaced when the view is
        // attached.
        if (useThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        useThemeColors = enabled;
        if (useThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
