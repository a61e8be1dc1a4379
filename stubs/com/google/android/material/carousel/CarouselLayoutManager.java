package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselConfig;

/**
 * Stand-in for Material's CarouselLayoutManager: lays out its items in a row (horizontal) or a
 * column; {@code b} is its orientation config and {@code e()} tells whether it is horizontal.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL, VERTICAL = RecyclerView.VERTICAL;

    public CarouselConfig b = new CarouselConfig(this, 1);

    public void setOrientation(int orientation) {
        b = new CarouselConfig(this, orientation == HORIZONTAL ? 1 : 0);
    }

    public boolean e() {
        return b.orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return e();
    }

    @Override
    public boolean canScrollVertically() {
        return !e();
    }
}
