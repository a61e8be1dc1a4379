/*
 * Adapts a toolbar to the item-click callback. The toolbar is fixed at construction, and each
 * click is forwarded to it with its answer returned as is.
 */
package app.widget;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Passes an action menu item click to its toolbar's handler.
 */
public final class ToolbarItemClickListener implements ItemClickListener {
    public final Toolbar toolbar;

    public ToolbarItemClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Nothing is checked or changed here, so the boolean from toolbar.G.a alone decides the
        // click result.
        return toolbar.G.a(item);
    }
}
