package l;

import app.core.DispatchHolder;

/**
 * Stand-in for AppCompat's hover step: closes the menu shown
 * after the hovered one, then opens the hovered item's submenu when it is enabled.
 */
public final class f_2 implements Runnable {
    public final CascadingMenuInfo b;
    public final MenuItemImpl c;
    public final MenuBuilder d;

    public f_2(DispatchHolder holder, CascadingMenuInfo next, MenuItemImpl item, MenuBuilder menu) {
        this.b = next;
        this.c = item;
        this.d = menu;
    }

    @Override
    public void run() {
        if (b != null) {
            // AppCompat raises its close-immediately flag around this close, and this one runs
            // without it.
            b.b.a();
        }
        if (c.a && c.b != null) {
            d.e(c);
        }
    }
}
