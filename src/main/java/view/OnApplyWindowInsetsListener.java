/*
 * Callback type through which WindowInsetsCompat hands a view its insets; the platform gets back
 * the insets held by the returned object.
 */
package view;

import android.view.View;

/**
 * Receives a view's window insets (AndroidX OnApplyWindowInsetsListener role).
 */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
