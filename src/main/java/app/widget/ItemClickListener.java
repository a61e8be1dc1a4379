/*
 * A single callback that receives the clicked MenuItem and returns a boolean to its caller.
 */
package app.widget;

import android.view.MenuItem;

/**
 * Hears a click on an action menu item.
 */
public interface ItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}
