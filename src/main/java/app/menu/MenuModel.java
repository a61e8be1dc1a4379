/*
 * getRootMenu returns this for a top-level menu, and subclasses override it to walk upward. close
 * ignores its flag and tells only this menu's callback, if one is set.
 */
package app.menu;

/**
 * A menu (the AppCompat MenuBuilder role). A submenu's root is the menu it hangs from; closing
 * the root tells its callback.
 */
public class MenuModel {
    public MenuModelCallback callback;

    public MenuModel getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        if (callback != null) callback.onMenuClosed(this);
    }
}
