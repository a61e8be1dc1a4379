/*
 * Shows a ListView in a focusable PopupWindow placed under an anchor view, with the list as the
 * popup's whole content.
 */
package widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down list in a popup window (the ListPopupWindow role).
 */
public class SpinnerPopup {
    public final PopupWindow popupWindow;
    public final ListView dropDownList;

    public SpinnerPopup(Context context) {
        dropDownList = new ListView(context);
        // The final true makes the popup focusable.
        popupWindow = new PopupWindow(dropDownList, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void show(View anchor, ListAdapter adapter) {
        dropDownList.setAdapter(adapter);
        // The width is copied from the anchor on every show. An anchor that has not been laid out
        // yet reports width 0 and gives a zero-width popup.
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
