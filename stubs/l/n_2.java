package l;

/**
 * Stand-in for AppCompat's MenuBuilder (obfuscated here as {@code l.n_2}): a menu that can be
 * closed ({@code a()}, {@code d}) and can open an item's submenu ({@code e}, {@code c}).
 */
public final class n_2 {
    public p c;
    public boolean d;

    public void a() {
        d = true;
    }

    /** performItemAction: opens the item's submenu. */
    public void e(p item) {
        if (item.b != null) {
            c = item;
            item.b.d = false;
        }
    }
}
