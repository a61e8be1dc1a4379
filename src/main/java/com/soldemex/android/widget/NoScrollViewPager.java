/*
 * A ViewPager whose swiping is gated by the noScroll flag: touches reach the pager's paging logic
 * only when the flag is true, and while it is false, which is the default, swipes are swallowed.
 */
package com.soldemex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        // The smoothScroll argument is ignored, so this overload always animates, while the
        // one-argument form always jumps.
        super.setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return noScroll ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the gesture, so parent views do not receive it while swiping is
        // off.
        return noScroll ? super.onTouchEvent(event) : true;
    }
}
