/*
 * Checks the theme overlay wrapper, elevation overlay colours, ThemeCheckBox tinting, and
 * SpinnerDropDown with its TintedOptionAdapter, each on a plain Robolectric activity. The first
 * test wraps the activity with the overlay named in an attribute set and reads colours through the
 * wrapped context, so the overlay is what turns elevation colours on. The second fills the
 * drop-down, picks a row, and checks the field text, the listener, the popup and the row
 * backgrounds.
 */
package app.tint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import app.elevation.ElevationOverlayParams;
import app.theme.ThemeOverlayHelper;
import app.ui.tint.SpinnerDropDown;
import app.ui.tint.TintedOptionAdapter;

import com.soldemex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wrapper.ThemedContextWrapper;

/** Material pieces: theme overlay, elevation colours, check box tint, exposed drop-down menu. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPiecesTest {

    @Test
    public void overlayThemesTheElevationParamsAndTheCheckBoxTint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialSurface").build();
        Context themed = ThemeOverlayHelper.wrapContext(activity, attrs, 0, 0);
        assertEquals(R.style.ThemeOverlay_MaterialSurface, ((ThemedContextWrapper) themed).themeResource);
        // A context that is already wrapped comes back unchanged rather than wrapped twice, and
        // null attrs leave the activity unwrapped.
        assertSame(themed, ThemeOverlayHelper.wrapContext(themed, attrs, 0, 0));
        assertSame(activity, ThemeOverlayHelper.wrapContext(activity, null, 0, 0));

        int accent = activity.getColor(R.color.theme);
        ElevationOverlayParams params = new ElevationOverlayParams(themed);
        // The overlay's theme enables elevation colours, and the bare activity theme does not, as
        // the last check shows.
        assertTrue(params.enabled);
        assertEquals(0xFF000000, params.overlayColor);
        assertEquals(accent, params.accentColor);
        assertEquals(0xFFFFFFFF, params.surfaceColor);
        assertFalse(new ElevationOverlayParams(activity).enabled);

        ThemeCheckBox box = new ThemeCheckBox(themed, null);
        // Turning material colours on sets a tint list: the accent when enabled and checked, a
        // grey when only enabled, and a lighter grey when checked but disabled.
        box.setUseMaterialThemeColors(true);
        ColorStateList tint = box.getButtonTintList();
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        assertEquals(accent, tint.getColorForState(new int[]{enabled, checked}, 0));
        assertEquals(0xFF747474, tint.getColorForState(new int[]{enabled}, 0));
        assertEquals(0xFF9D9D9D, tint.getColorForState(new int[]{checked}, 0));
        box.setUseMaterialThemeColors(false);
        // Turning them off leaves no tint list at all.
        assertNull(box.getButtonTintList());
    }

    @Test
    public void pickingAnOptionFillsTheFieldAndHighlightsItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpinnerDropDown field = new SpinnerDropDown(activity, null);
        activity.setContentView(field);
        // tintColor is set before the adapter, which is handed the field, builds any rows.
        field.tintColor = 0xFF2196F3;
        TintedOptionAdapter adapter = new TintedOptionAdapter(field, activity,
                android.R.layout.simple_list_item_1, new String[]{"A", "B"});
        field.setAdapter(adapter);
        int[] picked = {-1};
        field.setOnItemClickListener((parent, view, position, id) -> picked[0] = position);
        field.showDropDown();
        assertTrue(field.popup.popupWindow.isShowing());

        ListView list = field.popup.dropDownList;
        // Picking row 1 fills the text with "B", calls the listener with position 1 and closes the
        // popup.
        list.performItemClick(adapter.getView(1, null, list), 1, 1);
        assertEquals("B", field.getText().toString());
        assertEquals(1, picked[0]);
        assertFalse(field.popup.popupWindow.isShowing());
        // Row 1 is now the picked row, so only it gets a ripple background, and row 0 has none.
        assertTrue(adapter.getView(1, null, list).getBackground() instanceof RippleDrawable);
        assertNull(adapter.getView(0, null, list).getBackground());
    }
}
