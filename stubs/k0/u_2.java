package k0;

import android.view.View;

/**
 * Stand-in for AndroidX OnApplyWindowInsetsListener (shrunk name {@code k0.u_2}).
 */
public interface u_2 {
    o1 i(View view, o1 insets);
}
