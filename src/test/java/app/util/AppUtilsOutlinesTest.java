/*
 * Applies AppUtils' numbered view states to a View inside a FrameLayout and reads them back by
 * name: 3 gives GONE, 2 with alpha 0 reads as INVISIBLE, and 1 removes the view from its parent. A
 * last check shows that appendLong puts the text before the number.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fragment effect states applied to views and read back from them. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsOutlinesTest {

    @Test
    public void statesApplyToViewsAndReadBack() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(parent.getContext());
        parent.addView(view);
        AppUtils.applyVisibility(view, 3);
        assertEquals("GONE", AppUtils.describeVisibilityState(AppUtils.resolveViewState(view)));
        AppUtils.applyVisibility(view, 2);
        // Alpha is zeroed after state 2 is applied, and resolveViewState reports that combination
        // as INVISIBLE.
        view.setAlpha(0f);
        assertEquals("INVISIBLE", AppUtils.describeVisibilityState(AppUtils.resolveViewState(view)));
        AppUtils.applyVisibility(view, 1);
        assertNull(view.getParent());
        assertEquals("05", AppUtils.appendLong(5, "0"));
    }
}
