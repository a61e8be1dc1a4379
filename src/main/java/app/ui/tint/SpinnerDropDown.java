/*
 * Replaces the built-in suggestion popup with a SpinnerPopup: showDropDown and dismissDropDown are
 * both sent to it. Clicks in its list go to an ItemClickDispatcher of kind 3 that holds this view.
 * The field's text colours are captured once at construction.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import app.listener.ItemClickDispatcher;
import widget.SpinnerPopup;

/**
 * An exposed drop-down menu (the Material auto-complete text field role): its popup lists the
 * adapter's options, and picking one puts it in the field.
 */
public class SpinnerDropDown extends AutoCompleteTextView {
    public final SpinnerPopup popup;
    public ColorStateList textColors;
    public int tintColor;

    public SpinnerDropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new SpinnerPopup(context);
        // The listener is registered in the constructor, so clicks are handled from the very first
        // time the popup shows.
        popup.dropDownList.setOnItemClickListener(new ItemClickDispatcher(3, this));
        textColors = getTextColors();
    }

    @Override
    public void showDropDown() {
        // With no adapter this does nothing, so the popup never opens empty.
        if (getAdapter() != null) popup.show(this, getAdapter());
    }

    @Override
    public void dismissDropDown() {
        popup.dismiss();
    }

    /** Shows the chosen option as the field's text without filtering the list again. */
    public static void setSelectedItem(SpinnerDropDown dropDown, Object selectedItem) {
        dropDown.setText(dropDown.convertSelectionToString(selectedItem), false);
    }
}
