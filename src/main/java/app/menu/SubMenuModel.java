/*
 * getRootMenu recurses through parentMenu until some menu returns itself, so nested submenus all
 * reach the same top menu. parentMenu must therefore be non-null.
 */
package app.menu;

import android.view.MenuItem;

/**
 * A submenu: the item that opens it and the menu it belongs to.
 */
public class SubMenuModel extends MenuModel {
    public final MenuModel parentMenu;
    public final MenuItem item;

    public SubMenuModel(MenuModel parentMenu, MenuItem item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuModel getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
