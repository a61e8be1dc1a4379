package widget;

import menu.MenuItemImpl;

/**
 * Keeps the toolbar menu item whose action view is expanded now, or null.
 */
public final class ExpandedMenuPresenter {
    public MenuItemImpl currentExpandedItem;
}
