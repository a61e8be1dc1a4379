/*
 * Receives the outcome of the auth-code screen's network requests, with the type selecting which
 * request it answers: 0 for phone login, 1 for sending a code, and anything else for WeChat login.
 * A successful login parses the response into a UserBean, saves it through AuthUtils, closes the
 * login screen and launches MainActivity. A sent code shows the server message and starts a
 * countdown on the send-code text. Failures show the server message, and IO errors show a network
 * message.
 */
package app.listeners;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.MainActivity;
import com.soldemex.android.ui.login.AuthcodeLoginActivity;
import com.soldemex.android.ui.login.bean.UserBean;

import app.permission.CodeCountdownTimer;
import common.AuthUtils;
import app.callback.HttpCallback;
import countdown.CountdownManager;
import util.ToastUtils;

import java.io.IOException;

public final class LoginResponseCallback extends HttpCallback {
    /**
     * Screen used by all branches for toasts, its binding and finish.
     */
    public final AuthcodeLoginActivity activity;
    public final int type;

    public LoginResponseCallback(AuthcodeLoginActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    // Network errors of the phone login and code requests show a network message
    private final void onPhoneLoginError(IOException e) {
        ToastUtils.show(activity, "网络异常，请检查网络后重试");
    }

    private final void onSendCodeError(IOException e) {
        ToastUtils.show(activity, "网络异常，请检查网络后重试");
    }

    @Override
    public final void onFailure(int code, String str) {
        switch (type) {
            case 0:
                ToastUtils.show(activity, str);
                return;
            case 1:
                ToastUtils.show(activity, str);
                return;
            default:
                AuthcodeLoginActivity loginActivity = activity;
                // Only the WeChat branch replaces a null message with a default. Types 0 and 1
                // pass str through as it is.
                if (str == null) {
                    str = "微信登录失败";
                }
                ToastUtils.show(loginActivity.activity, str);
                return;
        }
    }

    @Override
    public final void onError(IOException iOException) {
        switch (type) {
            case 0:
                onPhoneLoginError(iOException);
                break;
            case 1:
                onSendCodeError(iOException);
                break;
            default:
                AuthcodeLoginActivity loginActivity = activity;
                ToastUtils.show(loginActivity.activity, "微信登录失败，请检查网络");
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj, String str) {
        switch (type) {
            case 0:
                // A null body leaves the user on the login screen with no message.
                if (obj != null) {
                    AuthcodeLoginActivity authcodeLoginActivity = activity;
                    // The result object is turned into text with String.valueOf and then parsed by
                    // fastjson.
                    UserBean userBean = JSON.parseObject(String.valueOf(obj), UserBean.class);
                    AuthUtils.saveUser(userBean);
                    // The login screen finishes before MainActivity is launched with the activity
                    // field as context and no extras.
                    authcodeLoginActivity.finish();
                    MyApplication.launchActivity(authcodeLoginActivity.activity, MainActivity.class, null);
                    return;
                }
                return;
            case 1:
                AuthcodeLoginActivity codeActivity = activity;
                ToastUtils.show(codeActivity, str);
                ((CodeCountdownTimer) new CountdownManager((TextView) codeActivity.binding.sendCodeText).timer).start();
                return;
            default:
                if (obj != null) {
                    AuthcodeLoginActivity wechatActivity = activity;
                    UserBean wechatUser = JSON.parseObject(String.valueOf(obj), UserBean.class);
                    // Unlike type 0, a parse that yields null is checked here and ends without a
                    // message.
                    if (wechatUser != null) {
                        AuthUtils.saveUser(wechatUser);
                        ToastUtils.show(wechatActivity.activity, "登录成功");
                        wechatActivity.finish();
                        boolean hasBoundPhone = wechatUser.isHasBoundPhone();
                        Bundle bundle = new Bundle();
                        // The flag goes in as the string "true" or "false" under the key
                        // bindPhone, not as a boolean extra, so the receiver must read it with
                        // getString.
                        bundle.putString("bindPhone", "" + hasBoundPhone);
                        MyApplication.launchActivity(wechatActivity.activity, MainActivity.class, bundle);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
