/*
 * Wraps a platform MenuItem and passes collapse requests to it.
 */
package menu;

import android.view.MenuItem;

/**
 * A toolbar menu item that may show an expanded action view; collapsing it hands back to the
 * item's own collapse.
 */
public final class MenuItemImpl {
    public final MenuItem item;

    public MenuItemImpl(MenuItem item) {
        this.item = item;
    }

    public boolean collapseActionView() {
        // Returns the item's own answer: true when the action view was collapsed.
        return item.collapseActionView();
    }
}
