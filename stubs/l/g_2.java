package l;

/** Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo (obfuscated here as {@code l.g_2}): the shown menu {@code b}. */
public final class g_2 {
    public final n_2 b;

    public g_2(n_2 menu) {
        this.b = menu;
    }
}
