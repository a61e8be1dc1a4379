/*
 * Adds selection to the base popup. The list's clicks go to an ItemClickDispatcher built with 4
 * and this popup, and show records the adapter being shown.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import app.listener.ItemClickDispatcher;

/**
 * The drop-down popup of a spinner: a click in it selects the position in adapterView.
 */
public final class DropdownPopup extends SpinnerPopup {
    public final AdapterView adapterView;
    public ListAdapter listAdapter;

    public DropdownPopup(Context context, AdapterView adapterView) {
        super(context);
        this.adapterView = adapterView;
        dropDownList.setOnItemClickListener(new ItemClickDispatcher(4, this));
    }

    @Override
    public void show(View anchor, ListAdapter adapter) {
        // The adapter is stored before the base class shows it, so listAdapter always names the
        // last adapter shown.
        listAdapter = adapter;
        super.show(anchor, adapter);
    }
}
