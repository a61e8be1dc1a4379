/*
 * Holds a carousel's orientation, a mode value and its layout manager; the two-argument
 * constructor derives orientation from mode, mode 1 giving 0 and any other mode 1.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselConfig {
    public final int orientation;
    public CarouselLayoutManager layoutManager;
    public int mode;

    public CarouselConfig(CarouselLayoutManager carouselLayoutManager, int mode) {
        this(mode == 1 ? 0 : 1);
        this.mode = mode;
        this.layoutManager = carouselLayoutManager;
    }

    public CarouselConfig(int orientation) {
        this.orientation = orientation;
    }
}
