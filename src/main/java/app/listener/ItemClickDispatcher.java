/*
 * Handles item picks in lists and dropdowns: the constructor's type chooses a branch, and target
 * is cast to what that branch needs. Bank and rate lists store the picked position in
 * BankListAdapter.selectedIndex, which ClickDispatcher types 7 and 8 later read to fill the next
 * screen's model. The install screens also enable their d view. Spinner and dropdown branches sync
 * the selection, forward the click to the owner's listener and close the popup. The default branch
 * turns keypad labels into text input or a delete key press.
 */
package app.listener;

import app.core.EventTracker;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import bank.list.BankListAdapter;

import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.lib.installpay.activity.InstallBankListActivity;
import com.fuiou.pay.lib.installpay.activity.InstallRateActivity;

import java.util.ArrayList;

import widget.SpinnerPopup;
import widget.DropdownPopup;

import app.session.ModeHolder;

import keypad.KeypadPagerAdapter;

import videocomments.CommentPopup;

import app.ui.tint.SpinnerDropDown;

public final class ItemClickDispatcher implements
AdapterView.OnItemClickListener {

    /**
     * Values 0 to 4 have their own branches; anything else is treated as the keypad branch with a
     * KeypadPagerAdapter target.
     */
    public final int    type;
    public final Object target;

    public ItemClickDispatcher(int type, Object target) {
        this.type   = type;
        this.target = target;
    }

    @Override
    public final void onItemClick(
        AdapterView<?> parent, View view, int position, long id
    ) {
        switch (type) {
            case 0: {
                // callback fired when user selects a bank in the list
                PayBankActivity act = (PayBankActivity) target;
                BankListAdapter adapter =
                    act.f;
                // Notifying after setting the index makes the adapter redraw its rows, so the
                // highlighted row follows the tap.
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
                ArrayList data = adapter.items;
                // Tracking runs only when the adapter holds at least one item, whichever position
                // was tapped.
                if (data.size() > 0) {
                    if (position == 0) {
                        data.get(0).getClass();
                        EventTracker.handleSelection();
                    } else {
                        data.get(0).getClass();
                        EventTracker.handleSelection();
                    }
                }
                break;
            }
            case 1: {
                InstallBankListActivity act = (InstallBankListActivity) target;
                BankListAdapter adapter =
                    act.e;
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
                // The d view is enabled only after a pick, so the next-step tap handled by
                // ClickDispatcher type 7 finds a selected index.
                act.d.setEnabled(true);
                break;
            }
            case 2: {
                InstallRateActivity act = (InstallRateActivity) target;
                BankListAdapter adapter = act.e;
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
                act.d.setEnabled(true);
                break;
            }
            case 3: {
                SpinnerDropDown dropDown = (SpinnerDropDown) target;
                SpinnerPopup popup = dropDown.popup;
                // A negative position means there is no concrete row, so the item is read from the
                // popup list's selection, or is null when the popup is closed. Otherwise the
                // spinner's adapter supplies the item at that position.
                Object selectedItem = position < 0
                    ? !popup.popupWindow.isShowing()
                        ? null
                        : popup.dropDownList.getSelectedItem()
                    : dropDown.getAdapter().getItem(position);
                SpinnerDropDown.setSelectedItem(dropDown, selectedItem);
                AdapterView.OnItemClickListener listener =
                    dropDown.getOnItemClickListener();
                if (listener != null) {
                    // A missing view or position is rebuilt from the popup list. With the popup
                    // closed, the values become null, -1 and Long.MIN_VALUE.
                    if (view == null || position < 0) {
                        view = !popup.popupWindow.isShowing()
                            ? null
                            : popup.dropDownList.getSelectedView();
                        position = !popup.popupWindow.isShowing()
                            ? -1
                            : popup.dropDownList.getSelectedItemPosition();
                        id = !popup.popupWindow.isShowing()
                            ? Long.MIN_VALUE
                            : popup.dropDownList.getSelectedItemId();
                    }
                    // The popup's list is passed as the parent, not the AdapterView this
                    // dispatcher was attached to.
                    listener.onItemClick(popup.dropDownList, view, position, id);
                }
                // The popup closes even when no item-click listener is set.
                popup.dismiss();
                break;
            }
            case 4: {
                // select the clicked position in the owning view
                DropdownPopup helper = (DropdownPopup)target;
                AdapterView owner = helper.adapterView;
                owner.setSelection(position);
                // The forwarded id comes from the helper's list adapter for the same position that
                // was just selected on the owner.
                if (owner.getOnItemClickListener() != null) {
                    // forward the click if an item-click listener has
                    // been set
                    owner.performItemClick(
                        view, position,
                        helper.listAdapter.getItemId(position)
                    );
                }

                // Dismissal comes only after setSelection and any forwarded click.
                helper.dismiss();
                break;
            }
            // Each keypad cell's adapter item must be its String label; any other item type throws
            // ClassCastException.
            default: {
                // key-pad listener
                String label = (String) parent
                    .getAdapter()
                    .getItem(position);
                KeyEvent event = null;

                ModeHolder modeHolder = ((KeypadPagerAdapter)target).modeHolder;
                // With no mode holder the key press is dropped; otherwise its value is cast to
                // CommentPopup, whose input field receives the key.
                if (modeHolder != null) {
                    CommentPopup popup = (CommentPopup)modeHolder.value;
                    // "del" is the only special label: it sends a KEYCODE_DEL down event to the
                    // field so it deletes as a hardware key would. Any other label, such as "7",
                    // is appended as typed text.
                    if ("del".equals(label)) {
                        // DEL key emulation
                        event = new KeyEvent(
                            KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_DEL
                        );
                        popup.inputField
                            .onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    } else {
                        // any other key - just append its label
                        popup.inputField.append(label);
                    }
                }
                break;
            }
        }
    }
}
