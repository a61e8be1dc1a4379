/*
 * Wraps a window callback in an Owner so the toolbar menu callback reaches it through
 * owner.windowCallback; the constructor builds that Owner and the class holds nothing else.
 */
package app.delegate;

import android.view.Window;

import app.widget.ToolbarMenuCallback;

/**
 * The toolbar's menu callback that hands selected items to the owning window's callback.
 */
public final class ToolbarCallbackAdapter implements ToolbarMenuCallback {
    public final Owner owner;

    public ToolbarCallbackAdapter(Window.Callback windowCallback) {
        this.owner = new Owner(windowCallback);
    }

    /** The toolbar action bar whose window callback receives the menu items. */
    public static final class Owner {
        public final Window.Callback windowCallback;

        Owner(Window.Callback windowCallback) {
            this.windowCallback = windowCallback;
        }
    }
}
