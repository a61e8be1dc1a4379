package l;

/** Stand-in for AppCompat's MenuItemImpl: enabled flag {@code a}, submenu {@code b}. */
public final class MenuItemImpl {
    public boolean a = true;
    public MenuBuilder b;
}
