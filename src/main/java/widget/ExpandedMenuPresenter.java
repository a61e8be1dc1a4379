package widget;

import menu.MenuItem2;

/**
 * Keeps the toolbar menu item whose action view is expanded now, or null.
 */
public final class ExpandedMenuPresenter {
    public MenuItem2 currentExpandedItem;
}
