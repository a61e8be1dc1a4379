package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for XTabLayout, a scrolling strip of tabs; the app only scrolls it (to follow its
 * indicator animation), which HorizontalScrollView does.
 */
public class XTabLayout extends HorizontalScrollView {
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
