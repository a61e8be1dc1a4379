/*
 * Routes taps from many screens through one listener: the int type picked at construction selects
 * a branch, and target is cast to the class that branch expects, so a type paired with the wrong
 * target throws ClassCastException on the first tap. Branches close bank web screens, relay dialog
 * button messages, collapse an expanded toolbar item and dismiss a loading dialog. Types 7 and 8
 * move the install-pay flow from bank list to rate to card entry, passing the activity's f object
 * along under the same intent extra key.
 */
package app.listener;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import com.fuiou.pay.lib.bank.activity.AbcWebViewActivity;
import com.fuiou.pay.lib.bank.activity.BocWebViewActivity;
import com.fuiou.pay.lib.bank.activity.CmbWebViewActivity;
import com.fuiou.pay.lib.bank.activity.PayResultActivity;
import com.fuiou.pay.lib.installpay.activity.InstallAddBankCardActivity;
import com.fuiou.pay.lib.installpay.activity.InstallBankListActivity;
import com.fuiou.pay.lib.installpay.activity.InstallRateActivity;

import payment.AppSession;

import app.util2.AppUtils;

import bank.list.BankListAdapter;

import dialog.DialogController;

import install.InstallPayModel;

import callback.ResultCallback;

import menu.MenuItemImpl;

import widget.ExpandedMenuPresenter;

import app.dialog.LoadingDialog;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Branch selector; any value outside 0 to 10 falls to the default branch, which treats target
     * as a LoadingDialog.
     */
    public final int  type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type   = type;
        this.target = target;
    }

    @Override public final void onClick(View v) {
        switch (type) {
            case 0: {
                AbcWebViewActivity activity = (AbcWebViewActivity) target;
                // The activity finishes only when the call on its b field returns false for this
                // view.
                if (!activity.b.a(v)) activity.finish();
                break;
            }
            case 1: {
                BocWebViewActivity activity = (BocWebViewActivity) target;
                if (!activity.d.a(v)) {
                    // Here a false result resets pay state with an AppSession built from 5 instead
                    // of finishing the activity directly.
                    AppUtils.resetPayState(activity, new AppSession(5));
                }
                break;
            }
            case 2: {
                CmbWebViewActivity activity = (CmbWebViewActivity) target;
                if (!activity.b.a(v)) activity.finish();
                break;
            }
            case 3: {
                ((PayResultActivity) target).a();
                break;
            }
            case 4: {
                ((BaseActivity) target).finishSelf();
                break;
            }
            case 5: {
                // fires when one of the dialog’s three buttons is tapped
                DialogController ctrl = (DialogController) target;
                Message msg = null;
                // Each button is matched by identity against the controller's views. A copy of its
                // stored message is sent, so the stored one stays usable for later taps, and a
                // button with no message sends nothing.
                if      (v == ctrl.firstButton && ctrl.firstButtonMessage != null) msg = Message.obtain(ctrl.firstButtonMessage);
                else if (v == ctrl.secondButton && ctrl.secondButtonMessage != null) msg = Message.obtain(ctrl.secondButtonMessage);
                else if (v == ctrl.thirdButton && ctrl.thirdButtonMessage != null) msg = Message.obtain(ctrl.thirdButtonMessage);
                if (msg != null) msg.sendToTarget();
                // Whichever button was hit, message 1 carrying the dialog always goes to the
                // controller's handler after any button message.
                ctrl.handler.obtainMessage(1, ctrl.dialog).sendToTarget();
                break;
            }
            case 6: {
                InstallAddBankCardActivity activity = (InstallAddBankCardActivity) target;
                // Spaces are removed before the length check, so "1234 5678 9012 3456" becomes 16
                // characters.
                String cardNo = activity.c.getText().toString().trim().replace(" ", "");
                // Empty input and lengths outside 16 to 19 each show their own message through the
                // activity's b method; for example, 15 or 20 characters never reach verification.
                if (TextUtils.isEmpty(cardNo))              activity.b("请输入银行卡卡号");
                else if (cardNo.length() > 19 || cardNo.length() < 16) activity.b("请输入正确卡号");
                else {
                    // Verification goes through the shared AppSession instance, using the cleaned
                    // number and the activity's e object.
                    AppSession session = AppSession.getInstance();
                    InstallPayModel model = activity.e;
                    session.startVerify(activity, cardNo, model);
                }
                break;
            }
            case 7: {
                InstallBankListActivity activity = (InstallBankListActivity) target;
                BankListAdapter adapter = activity.e;
                // selectedIndex is set by ItemClickDispatcher type 1, which also enables the
                // activity's d view. The picked bank is stored on f before f is put in the intent,
                // so the rate screen receives the choice.
                activity.f.bank = adapter.getItem(adapter.selectedIndex);
                Intent i = new Intent(activity, InstallRateActivity.class);
                i.putExtra("installPayRaramModel", activity.f);
                activity.startActivity(i);
                break;
            }
            case 8: {
                InstallRateActivity activity = (InstallRateActivity) target;
                BankListAdapter adapter = activity.e;
                // Same hand-off as type 7: the index comes from ItemClickDispatcher type 2, and
                // the picked rate is stored on f before f goes to the card-entry screen.
                activity.f.rate = adapter.getItem(adapter.selectedIndex);
                Intent i = new Intent(activity, InstallAddBankCardActivity.class);
                i.putExtra("installPayRaramModel", activity.f);
                activity.startActivity(i);
                break;
            }
            case 9: {
                ((ResultCallback) target).invoke();
                break;
            }
            case 10: {
                MenuItemImpl item = null;
                // Either a null M field or a presenter with no expanded item makes the tap do
                // nothing.
                ExpandedMenuPresenter presenter = ((Toolbar) target).M;
                if (presenter != null) item = presenter.currentExpandedItem;
                if (item != null) item.collapseActionView();
                break;
            }
            default: {
                LoadingDialog dialog = (LoadingDialog) target;
                dialog.isShowing();
                // Dismiss runs only while the dialog is showing, so a tap on an already hidden
                // dialog has no effect.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
