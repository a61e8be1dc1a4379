/*
 * Reuses ViewPager's paging logic by feeding it touch coordinates with the axes exchanged, while a
 * page transformer draws the pages in a column. The two must agree, or swipes and pages would move
 * on different axes.
 */
package com.soldemex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages up and down: the pages are moved from a row into a column, and touch
 * events are read with their axes swapped, so a vertical swipe turns the page.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 横向排布的页面平移到纵向位置
        setPageTransformer(true, (page, position) -> {
            // Example: the page at position 1 is laid out one width to the right, and these lines
            // shift it back to x 0 and one height down.
            page.setTranslationX(-position * page.getWidth());
            page.setTranslationY(position * page.getHeight());
        });
        // Turns off the edge glow at both ends.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Swaps x and y, scaled to the view's size.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scaled so the full height maps onto the full width, and the event is changed in place.
        // Example on a 1080 by 1920 view: (100, 960) becomes (540, about 178), and a second swap
        // restores (100, 960).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Children get the event with its own coordinates back
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not swapped back, since the event is handled here and goes no further.
        return super.onTouchEvent(swapXY(ev));
    }
}
