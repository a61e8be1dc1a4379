package l;

/** Stand-in for AppCompat's MenuItemImpl (obfuscated here as {@code l.p}): enabled flag {@code a}, submenu {@code b}. */
public final class p {
    public boolean a = true;
    public n_2 b;
}
