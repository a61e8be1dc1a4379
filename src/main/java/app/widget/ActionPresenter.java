/*
 * Carries the menu model to present and the callback to report to, as public fields that other
 * code fills in and reads.
 */
package app.widget;

import app.menu.MenuModel;
import app.menu.PresenterCallback;

/**
 * Shows a menu's items as action buttons (the ActionMenuPresenter role).
 */
public class ActionPresenter {
    public MenuModel menu;
    public PresenterCallback callback;
}
