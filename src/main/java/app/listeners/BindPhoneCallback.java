/*
 * Handles server replies for the phone-binding screen, and the kind value it was built with picks
 * the reaction. Kind 0 answers the bind request. On success it shows a toast, leaves for the main
 * screen and stores the employee flag from the reply. Any other kind answers a code request: it
 * shows the server message on success or failure and starts the resend countdown on the screen's
 * countdown text.
 */
package app.listeners;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.MainActivity;
import com.soldemex.android.ui.login.BindPhoneActivity;
import countdown.CountdownManager;
import app.callback.HttpCallback;
import app.permission.CodeCountdownTimer;
import util.ToastUtils;

import java.io.IOException;

/**
 * Callback for phone binding.
 */
public final class BindPhoneCallback extends HttpCallback {

    public final BindPhoneActivity activity;
    public final int kind;

    /**
     * Only kind 0 is named. Every other value, such as the 1 that BindPhoneClickListener passes
     * for code requests, takes the default branches.
     */
    private static final int KIND_BIND = 0;

    public BindPhoneCallback(BindPhoneActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, String msg) {
        switch (kind) {
            case KIND_BIND:
                ToastUtils.show(activity.context, "绑定成功");
                activity.finish();
                MyApplication.launchActivity(activity.context, MainActivity.class, null);
                if (data != null) {
                    // The reply data is turned to text and parsed as JSON. getBoolean yields null
                    // when "employee" is absent, so saveEmployee can receive null.
                    JSONObject json = JSON.parseObject(String.valueOf(data));
                    Boolean isEmployee = json.getBoolean("employee");
                    MyApplication.appHolder.saveEmployee(isEmployee);
                }
                break;
            default:
                ToastUtils.show(activity, msg);
                CountdownManager manager = new CountdownManager((TextView) activity.binding.countdownText);
                CodeCountdownTimer timer = (CodeCountdownTimer) manager.timer;
                timer.start();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        switch (kind) {
            case KIND_BIND:
                break;
            default:
                ToastUtils.show(activity, msg);
        }
    }

    @Override
    public void onIoError(IOException e) {
        switch (kind) {
            case KIND_BIND:
            default:
                ToastUtils.show(activity, "网络异常，请检查网络后重试");
                break;
        }
    }
}
