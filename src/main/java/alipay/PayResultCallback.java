/*
 * Records the outcome of a payment check and, for a pay-query answer, turns the answer into a
 * code, closes the current page's loading dialog and shows the result as a toast. notifyResult
 * stores the state that onPayAnswer then reads to choose the toast text.
 */
package alipay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.fuiou.pay.lib.FUPayStandIn;

import base.BaseActivity;
import countdown.PayAnswerListener;
import manager.ActivityStack;

/**
 * Result tip: keeps the last result code told (with its data) by the wallet check; told the pay
 * query's answer, it closes the query dialog and shows the answer on the current page.
 */
public class PayResultCallback implements PayAnswerListener {
    /** The last code told: 1 paid or available, 0 not; -1 before any. */
    public int result = -1;
    public Bundle data;

    public void notifyResult(int code, Bundle data) {
        this.result = code;
        this.data = data;
    }

    @Override
    public void onPayAnswer(String answer) {
        // Only an answer equal to FUPayStandIn.UNPAID gives 0. Any other string, null included,
        // gives 1 and the success toast.
        notifyResult(FUPayStandIn.UNPAID.equals(answer) ? 0 : 1, null);
        Activity page = ActivityStack.getInstance().currentActivity;
        if (page instanceof BaseActivity && ((BaseActivity) page).loadingDialog != null) {
            ((BaseActivity) page).loadingDialog.dismiss();
        }
        if (page != null) Toast.makeText(page, result == 1 ? "支付成功" : "未支付", Toast.LENGTH_SHORT).show();
    }
}
