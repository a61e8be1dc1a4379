/*
 * Click handler for the payment dialog activity: whatever type it was built with, a tap resets pay
 * state through AppUtils.resetPayState with a new PayResultCallback and then finishes the
 * activity.
 */
package app.listener;

import android.view.View;

import app.util2.AppUtils;

import com.fuiou.pay.lib.bank.activity.AliPayDialogActivity;

import alipay.PayResultCallback;

public final class AliPayClickListener implements View.OnClickListener {

    /**
     * Chosen by whoever creates the listener; every value, including ones outside 0 and 1, leads
     * to the same reset-then-finish path.
     */
    public final int type;
    public final AliPayDialogActivity activity;

    public AliPayClickListener(AliPayDialogActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        switch (type) {
            case 0:
                AppUtils.resetPayState(activity, new PayResultCallback());
                activity.finish();
                break;
            case 1:
                AppUtils.resetPayState(activity, new PayResultCallback());
                activity.finish();
                break;
            default:
                AppUtils.resetPayState(activity, new PayResultCallback());
                activity.finish();
                break;
        }
    }
}
