package l;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for AppCompat's CascadingMenuPopup: the menus shown,
 * outermost first ({@code h}), and the handler for delayed submenu changes ({@code f}).
 */
public final class CascadingMenuPopup {
    public final Handler f = new Handler(Looper.getMainLooper());
    public final ArrayList h = new ArrayList();
}
