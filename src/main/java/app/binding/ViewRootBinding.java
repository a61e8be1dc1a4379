/*
 * Gives access to the top view of a bound layout.
 */
package app.binding;

import android.view.View;

/**
 * A view binding: its root view.
 */
public interface ViewRootBinding {
    View getRoot();
}
