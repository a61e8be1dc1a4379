package l;

import app.core.DispatchHolder;

/**
 * Stand-in for AppCompat's hover step (obfuscated here as {@code l.f_2}): closes the menu shown
 * after the hovered one, then opens the hovered item's submenu when it is enabled.
 */
public final class f_2 implements Runnable {
    public final g_2 b;
    public final p c;
    public final n_2 d;

    public f_2(DispatchHolder holder, g_2 next, p item, n_2 menu) {
        this.b = next;
        this.c = item;
        this.d = menu;
    }

    @Override
    public void run() {
        if (b != null) {
            b.b.a();
        }
        if (c.a && c.b != null) {
            d.e(c);
        }
    }
}
