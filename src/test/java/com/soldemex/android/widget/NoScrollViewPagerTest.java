/*
 * Checks the swipe switch of NoScrollViewPager and the dot indicator driven by PagerCallback.
 * Pages is a three-page adapter of text views, swipeLeft sends a down, move, up touch sequence
 * from x 250 to x 40, and dotRes reads the drawable resource a dot's ImageView was created from.
 * The test swipes with the flag at its default, swipes again with it set, then jumps with
 * setCurrentItem, checking the page and the dots each time.
 */
package com.soldemex.android.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.session.PagerCallback;

import com.soldemex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import viewpager.BasePagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class NoScrollViewPagerTest {

    static final class Pages extends BasePagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, which is why instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText("page " + position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        // The points move 210 px to the left over 30 ms, which is enough to reach the next page
        // once swiping is allowed.
        float[] xs = {250, 200, 120, 40};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, xs[i], 100, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static int dotRes(LinearLayout dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void swipesOnlyWhenAllowedAndHighlightsTheSelectedDot() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        pager.setAdapter(new Pages());
        LinearLayout dots = new LinearLayout(activity);
        for (int i = 0; i < 3; i++) dots.addView(new ImageView(activity));
        // The callback restyles the dots whenever the page changes.
        pager.addOnPageChangeListener(new PagerCallback(1, dots));
        pager.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 300, 300);

        // With the flag at its default, the swipe is ignored and page 0 stays.
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());

        // setNoScroll(true) lets the swipe through: the same gesture now moves to page 1 and moves
        // the selected dot.
        pager.setNoScroll(true);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.shape_vp_dot_selected, dotRes(dots, 1));
        assertEquals(R.drawable.shape_vp_dot_unselected, dotRes(dots, 0));

        // setCurrentItem changes the page even though no swipe happens, and the dots follow it.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.shape_vp_dot_selected, dotRes(dots, 2));
        assertEquals(R.drawable.shape_vp_dot_unselected, dotRes(dots, 1));
        // Pages within one of the current one are kept; page 0 is gone.
        assertEquals(2, pager.getChildCount());
    }
}
