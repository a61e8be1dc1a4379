package l;

/** Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo: the shown menu {@code b}. */
public final class CascadingMenuInfo {
    public final MenuBuilder b;

    public CascadingMenuInfo(MenuBuilder menu) {
        this.b = menu;
    }
}
