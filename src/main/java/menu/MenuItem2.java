package menu;

import android.view.MenuItem;

/**
 * A toolbar menu item that may show an expanded action view; collapsing it hands back to the
 * item's own collapse.
 */
public final class MenuItem2 {
    public final MenuItem item;

    public MenuItem2(MenuItem item) {
        this.item = item;
    }

    public boolean collapseActionView() {
        return item.collapseActionView();
    }
}
