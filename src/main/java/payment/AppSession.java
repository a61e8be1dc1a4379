/*
 * Runs the instalment payment flow and listens for the pay answer. The shared getInstance()
 * session moves a card number into the order and opens the verify page. There it starts the
 * 60-second code countdown and submits once input checks pass. Instances made with a kind receive
 * onPayAnswer and close the page current at that moment through FUPayStandIn.finishWithAnswer.
 */
package payment;

import android.app.Activity;
import android.content.Intent;

import com.fuiou.pay.lib.FUPayStandIn;
import com.fuiou.pay.lib.installpay.activity.InstallVerifyInfoActivity;

import base.BaseActivity;
import countdown.PayAnswerListener;
import install.InstallPayModel;
import manager.ActivityStack;

/**
 * The Fuiou pay session. getInstance() walks an instalment order from card entry through the SMS
 * code to payment; AppSession(kind) listens to the result query (5 bank page, 16 cancelled) and
 * closes the pay page it was started from with the answer.
 */
public class AppSession implements PayAnswerListener {
    private static AppSession instance;
    public final int kind;

    public AppSession(int kind) {
        this.kind = kind;
    }

    public static synchronized AppSession getInstance() {
        // Lazily made with kind 0; synchronized so only one shared session is created.
        if (instance == null) instance = new AppSession(0);
        return instance;
    }

    /** The card number passed its checks: on to the verify page with it in the order. */
    public void startVerify(Activity activity, String cardNo, InstallPayModel model) {
        // The card number goes into the same model sent as the extra, so the verify page reads it
        // through InstallPayModel.from.
        model.cardNo = cardNo;
        Intent intent = new Intent(activity, InstallVerifyInfoActivity.class);
        intent.putExtra("installPayRaramModel", model);
        activity.startActivity(intent);
    }

    /** Requests the SMS code and starts the 60 s resend countdown (ActivityMessageHandler(0)). */
    public void sendCode(InstallVerifyInfoActivity activity) {
        // The flag and the 60-second count are set before the message is queued, so the handler's
        // first tick already sees them.
        activity.codeSent = true;
        activity.countdownSeconds = 60;
        activity.timerHandler.sendEmptyMessage(1);
    }

    /** Submits the payment once the code is filled in; the page closes with the SDK's answer. */
    public void pay(InstallVerifyInfoActivity activity) {
        // When checkInput(true, true) fails, nothing is submitted and the page stays open.
        if (activity.checkInput(true, true)) FUPayStandIn.finishWithAnswer(activity);
    }

    @Override
    public void onPayAnswer(String answer) {
        // The answer closes whichever page is current on ActivityStack, not a stored page; with
        // none current it is dropped.
        Activity page = ActivityStack.getInstance().currentActivity;
        if (page == null) return;
        // A BaseActivity's loading dialog is dismissed first so it does not outlive the page that
        // is finishing.
        if (page instanceof BaseActivity && ((BaseActivity) page).loadingDialog != null) {
            ((BaseActivity) page).loadingDialog.dismiss();
        }
        FUPayStandIn.finishWithAnswer(page);
    }
}
