package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselConfig;

/**
 * Stand-in for Material's CarouselLayoutManager: lays out its items in a row (horizontal) or a
 * column; {@code b} is its orientation config and {@code e()} tells whether it is horizontal.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    public CarouselConfig b = new CarouselConfig(this, 1);

    public boolean e() {
        return b.orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return e();
    }
}
