/*
 * Keeps a view clear of the type 2 window insets on every insets pass. Bottom padding becomes the
 * inset bottom plus bottomPadding, and the other paddings are kept. The insets are returned
 * unconsumed, so child views still receive them.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

import graphics.Insets;
import view.OnApplyWindowInsetsListener;
import view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int heightOverride;
    public final int bottomPadding;

    public InsetsPaddingListener(int heightOverride, int bottomPadding) {
        this.heightOverride = heightOverride;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.mImpl.getInsets(2);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && this.heightOverride > 0) {
            // Only when heightOverride is positive and layout params exist; for example, an inset
            // bottom of 48 with heightOverride 56 gives a height of 104.
            layoutParams.height = insets.bottom + this.heightOverride;
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), insets.bottom + this.bottomPadding);
        return windowInsetsCompat;
    }
}
