package countdown;

import android.widget.TextView;

import app.net.api.ApiEndpoints;
import app.permission.CodeCountdownTimer;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import app.ui.HintDialog;
import app.ui.InputDialogListener;

import mine.SettingsCallback;
import mine.SettingsClickListener;

/**
 * 获取验证码按钮的倒计时：{@code timer} 为 120 秒的 {@link CodeCountdownTimer}（模式 0），
 * 倒计时期间在 {@code view} 上显示剩余秒数。
 */
public class CountdownManager implements InputDialogListener {
    public Object view;
    public Object timer;
    /**
     * Set by the (kind, listeners, cancelRunnables) form: kind 5 is the nickname dialog's listener
     * (a SettingsClickListener and its HintDialog); kind 8 holds the study page's binding and its
     * column dialog for the column pick.
     */
    public int kind;
    public Object listeners;
    public Object cancelRunnables;
    /**
     * The pay query's countdown (CountdownTask kinds other than 0): seconds left, shared by all
     * managers; callback is the query's holder, whose value is the CountdownState.
     */
    public static int remaining;
    public Object callback;
    private static CountdownManager instance;

    public static synchronized CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager(0, null, null);
        }
        return instance;
    }

    public CountdownManager(int kind, Object listeners, Object cancelRunnables) {
        this.kind = kind;
        this.listeners = listeners;
        this.cancelRunnables = cancelRunnables;
    }

    @Override
    public void onLeftClick() {
        ((HintDialog) cancelRunnables).dismiss();
    }

    /** Kind 5: saves the new nickname; the answer toasts and refetches the profile. */
    @Override
    public void onConfirm(String nickName) {
        ((HintDialog) cancelRunnables).dismiss();
        com.soldemex.android.ui.mine.activity.SetActivity activity = ((SettingsClickListener) listeners).activity;
        RequestBuilder builder = ModeHolder.createGetRequest();
        builder.url = ApiEndpoints.setInformationUrl;
        builder.addParam(nickName, "nickName");
        builder.method = "GET";
        builder.buildRequestA().sendRequest(activity, new SettingsCallback(activity, 1));
    }

    public CountdownManager(TextView view) {
        this.view = view;
        this.timer = new CodeCountdownTimer(this, 0);
    }

    /**
     * The H5 pay page's manager (payholder.PayDialogHolder.manager): its loading dialog, and the
     * pay result the page's script reported.
     */
    public Object loadingDialog;
    public java.util.Map payResult;

    public CountdownManager() {
    }

    public void dismissDialog() {
        if (loadingDialog instanceof android.app.Dialog && ((android.app.Dialog) loadingDialog).isShowing()) {
            ((android.app.Dialog) loadingDialog).dismiss();
        }
    }

    public void onPayResult(java.util.Map result) {
        dismissDialog();
        payResult = result;
    }
}
