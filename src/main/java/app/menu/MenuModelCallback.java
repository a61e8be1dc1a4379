/*
 * onMenuItemSelected answers with a boolean, while onMenuClosed returns nothing and only reports
 * the close.
 */
package app.menu;

import android.view.MenuItem;

/**
 * Hears what happens in a menu (the MenuBuilder.Callback role).
 */
public interface MenuModelCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuClosed(MenuModel menu);
}
