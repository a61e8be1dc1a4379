/*
 * Wraps platform WindowInsets so listeners can ask for insets by a small bit mask and get the
 * app's Insets type back. setOnApplyWindowInsetsListener installs a platform listener that wraps
 * each insets object and calls the app listener. It then returns to the platform the WindowInsets
 * held by whatever object the app listener returned.
 */
package view;

import android.view.View;
import android.view.WindowInsets;

import graphics.Insets;

/**
 * Platform window insets read by type mask (AndroidX WindowInsetsCompat role): 1 status bars,
 * 2 navigation bars, as in WindowInsetsCompat.Type.
 */
public final class WindowInsetsCompat {
    public final Impl mImpl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.mImpl = new Impl(insets);
    }

    /** Hands {@code view}'s platform insets to {@code listener}. */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).mImpl.insets);
    }

    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public Insets getInsets(int typeMask) {
            int types = 0;
            // The mask bits combine. A mask of 3 asks for status and navigation bars together, and
            // the returned Insets covers both.
            if ((typeMask & 1) != 0) types |= WindowInsets.Type.statusBars();
            if ((typeMask & 2) != 0) types |= WindowInsets.Type.navigationBars();
            android.graphics.Insets i = insets.getInsets(types);
            return new Insets(i.left, i.top, i.right, i.bottom);
        }
    }
}
