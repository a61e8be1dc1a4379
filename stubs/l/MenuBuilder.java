package l;

/**
 * Stand-in for AppCompat's MenuBuilder: a menu that can be
 * closed ({@code a()}, {@code d}) and can open an item's submenu ({@code e}, {@code c}).
 */
public final class MenuBuilder {
    public MenuItemImpl c;
    public boolean d;

    public void a() {
        d = true;
    }

    /** performItemAction: opens the item's submenu. */
    public void e(MenuItemImpl item) {
        // An item without a submenu does nothing here, whereas AppCompat invokes that item's
        // action.
        if (item.b != null) {
            c = item;
            item.b.d = false;
        }
    }
}
