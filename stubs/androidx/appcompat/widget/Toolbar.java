package androidx.appcompat.widget;

import android.content.Context;
import android.view.MenuItem;

import app.widget.ToolbarMenuCallback;
import widget.ExpandedMenuPresenter;

/**
 * Stand-in for AppCompat's Toolbar, on the platform Toolbar. {@code G.a(item)} asks the toolbar's
 * own item-click listener; {@code I} is its menu callback and {@code M} the presenter of an
 * expanded action view.
 */
public class Toolbar extends android.widget.Toolbar {
    public final MenuHost G = new MenuHost();
    public ToolbarMenuCallback I;
    public ExpandedMenuPresenter M;
    /**
     * AppCompat's Toolbar extends ViewGroup, not the platform Toolbar, and has its own
     * OnMenuItemClickListener type.
     */
    OnMenuItemClickListener mItemClickListener;

    public Toolbar(Context context) {
        super(context);
    }

    @Override
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        super.setOnMenuItemClickListener(listener);
        mItemClickListener = listener;
    }

    public final class MenuHost {
        /** Whether the toolbar's item-click listener handled the item. */
        public boolean a(MenuItem item) {
            return mItemClickListener != null && mItemClickListener.onMenuItemClick(item);
        }
    }
}
