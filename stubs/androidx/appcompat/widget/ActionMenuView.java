package androidx.appcompat.widget;

import android.content.Context;

import app.menu.MenuModelCallback;
import app.widget.ItemClickListener;

/**
 * Stand-in for AppCompat's ActionMenuView, on the platform one: {@code A} hears item clicks and
 * {@code v} is the menu callback.
 */
public class ActionMenuView extends android.widget.ActionMenuView {
    /**
     * AppCompat's ActionMenuView extends LinearLayoutCompat, not the platform ActionMenuView.
     */
    public ItemClickListener A;
    public MenuModelCallback v;

    public ActionMenuView(Context context) {
        super(context);
    }
}
