package m;

import android.view.MenuItem;

/**
 * Stand-in for AppCompat's MenuItemHoverListener: {@code o} on
 * entering an item of a menu, {@code i} on leaving it.
 */
public interface MenuItemHoverListener {
    void i(l.MenuBuilder menu, MenuItem item);

    void o(l.MenuBuilder menu, l.MenuItemImpl item);
}
