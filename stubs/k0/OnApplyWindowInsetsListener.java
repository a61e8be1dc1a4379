package k0;

import android.view.View;

/**
 * Stand-in for AndroidX OnApplyWindowInsetsListener.
 */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat i(View view, WindowInsetsCompat insets);
}
