/*
 * Reacts to server replies for the password and code login screen, branching on the kind passed by
 * whichever listener sent the request. Kinds 0 and 1 answer account and code logins. A non-null
 * reply is parsed as a UserBean and saved through AuthUtils, and the main screen replaces this
 * one. Kind 2 answers a code request by showing the message and starting the countdown. Any other
 * kind is handled as a WeChat login, which also checks the parsed bean for null and shows a
 * success toast.
 */
package app.listeners;

import android.widget.TextView;

import common.AuthUtils;
import com.alibaba.fastjson.JSON;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.MainActivity;
import com.soldemex.android.ui.login.PwdLoginActivity;
import com.soldemex.android.ui.login.bean.UserBean;
import countdown.CountdownManager;
import app.callback.HttpCallback;
import app.permission.CodeCountdownTimer;
import util.ToastUtils;

import java.io.IOException;

/**
 * Password Callback
 */
public final class PwdLoginCallback extends HttpCallback {

    public final PwdLoginActivity activity;
    public final int kind;

    /**
     * These constants are package-visible so that PwdLoginClickListener and
     * PwdLoginModeClickListener can pick the branch when they send a request.
     */
    static final int KIND_ACCOUNT_LOGIN = 0;
    static final int KIND_CODE_LOGIN = 1;
    static final int KIND_CODE_REQUEST = 2;

    public PwdLoginCallback(PwdLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, String msg) {

        switch (kind) {
            case KIND_ACCOUNT_LOGIN:
                // When a login succeeds with null data nothing happens: no user is saved and the
                // screen stays open.
                if (data != null) {
                    final UserBean userBean = JSON.parseObject(String.valueOf(data), UserBean.class);
                    AuthUtils.saveUser(userBean);
                    activity.finish();
                    MyApplication.launchActivity(activity.context, MainActivity.class, null);
                }
                break;
            case KIND_CODE_LOGIN:
                if (data != null) {
                    final UserBean userBean = JSON.parseObject(String.valueOf(data), UserBean.class);
                    AuthUtils.saveUser(userBean);
                    activity.finish();
                    MyApplication.launchActivity(activity.context, MainActivity.class, null);
                }
                break;
            case KIND_CODE_REQUEST:
                ToastUtils.show(activity, msg);
                // Each code reply builds a new CountdownManager over the countdown text and starts
                // its timer, which is cast to CodeCountdownTimer.
                CountdownManager manager = new CountdownManager((TextView) activity.binding.countdownText);
                CodeCountdownTimer timer = (CodeCountdownTimer) manager.timer;
                timer.start();
                break;
            default:
                if (data != null) {
                    final UserBean userBean = JSON.parseObject(String.valueOf(data), UserBean.class);
                    if (null != userBean) {
                        AuthUtils.saveUser(userBean);
                        ToastUtils.show(activity.context, "登录成功");
                        activity.finish();
                        MyApplication.launchActivity(activity.context, MainActivity.class, null);
                    }
                }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        switch (kind) {
            case KIND_ACCOUNT_LOGIN:
                ToastUtils.show(activity, msg);
                break;
            case KIND_CODE_LOGIN:
                ToastUtils.show(activity, msg);
                break;
            case KIND_CODE_REQUEST:
                ToastUtils.show(activity, msg);
                break;
            default:
                // On this path a null message is replaced by a fixed WeChat-failure text, so the
                // toast always has content. The other kinds show msg as given.
                ToastUtils.show(activity.context, msg == null ? "微信登录失败" : msg);
        }
    }

    @Override
    public void onIoError(IOException e) {
        // Kinds 0 to 2 show a network message; the WeChat path words its own.
        switch (kind) {
            case KIND_ACCOUNT_LOGIN:
            case KIND_CODE_LOGIN:
            case KIND_CODE_REQUEST:
                ToastUtils.show(activity.context, "网络异常，请检查网络后重试");
                break;
            default:
                ToastUtils.show(activity.context, "微信登录失败，请检查网络");
        }
    }

}
