/*
 * Both methods receive a MenuModel. onOpenSubMenu answers with a boolean, and onCloseMenu also
 * says whether every menu is closing.
 */
package app.menu;

/**
 * Hears a menu presenter open a submenu or close its menu (the MenuPresenter.Callback role).
 */
public interface PresenterCallback {
    boolean onOpenSubMenu(MenuModel subMenu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
