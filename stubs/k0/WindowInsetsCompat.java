package k0;

import android.view.WindowInsets;

/**
 * Stand-in for AndroidX WindowInsetsCompat on the platform
 * insets: {@code a.f(typeMask)} gives the insets of those types (1 status bars, 2 navigation
 * bars), whose {@code d} is the bottom.
 */
public final class WindowInsetsCompat {
    public final Impl a;

    public WindowInsetsCompat(WindowInsets insets) {
        this.a = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets b;

        Impl(WindowInsets insets) {
            this.b = insets;
        }

        public Edges f(int typeMask) {
            android.graphics.Insets i = b.getInsets(typeMask);
            // Only the bottom edge is kept, while AndroidX gives all four sides.
            return new Edges(i.bottom);
        }
    }

    public static final class Edges {
        public final int d;

        Edges(int bottom) {
            this.d = bottom;
        }
    }
}
