/*
 * Handles the buttons of the auth-code login screen, chosen by the type given at construction.
 * Type 0 validates the phone and a six-character code, then posts both to the phone login
 * endpoint. Type 1 validates the phone and requests a verification code. Any other type starts
 * WeChat authorization through the activity's share API. Network results go to
 * LoginResponseCallback with the matching type, 0 for login and 1 for code sending, so both
 * classes must keep those numbers in step.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.soldemex.android.ui.login.AuthcodeLoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.api.ApiEndpoints;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import app.callback.HttpCallback;
import util.ToastUtils;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 is login, 1 is send code, and anything else is WeChat login.
     */
    public final int type;
    public final AuthcodeLoginActivity activity;

    public LoginClickListener(AuthcodeLoginActivity authcodeLoginActivity, int type) {
        this.type = type;
        this.activity = authcodeLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AuthcodeLoginActivity loginActivity = activity;
                // Both inputs are stored on the activity before validation, so they hold the last
                // attempt even when it is rejected.
                loginActivity.userPhone = cn.jpush.android.ac.f_2.h((EditText) loginActivity.binding.phoneEdit);
                loginActivity.authCode = cn.jpush.android.ac.f_2.h((EditText) loginActivity.binding.codeEdit);
                if (!HttpCallback.isPhoneNumber(loginActivity.userPhone)) {
                    ToastUtils.show(loginActivity, "请输入正确的手机号码");
                    return;
                } else if (loginActivity.authCode.length() != 6) {
                    ToastUtils.show(loginActivity, "请输入正确的验证码");
                    return;
                } else {
                    // The builder comes from createGetRequest but is switched to POST by setPost
                    // and the method field before build.
                    RequestBuilder buildPostRequest = ModeHolder.createGetRequest();
                    buildPostRequest.url = ApiEndpoints.phoneLoginUrl;
                    buildPostRequest.addParam(loginActivity.userPhone, "phone");
                    buildPostRequest.addParam(loginActivity.authCode, "code");
                    buildPostRequest.setPost();
                    buildPostRequest.method = "POST";
                    buildPostRequest.build().execute(loginActivity.activity, new LoginResponseCallback(loginActivity, 0));
                    return;
                }
            case 1:
                AuthcodeLoginActivity codeActivity = activity;
                String phone = cn.jpush.android.ac.f_2.h((EditText) codeActivity.binding.phoneEdit);
                codeActivity.userPhone = phone;
                if (!HttpCallback.isPhoneNumber(phone)) {
                    ToastUtils.show(codeActivity, "请输入正确的手机号码");
                    return;
                }
                RequestBuilder buildSmsRequest = ModeHolder.createGetRequest();
                buildSmsRequest.url = ApiEndpoints.phoneCodeUrl;
                buildSmsRequest.addParam(codeActivity.userPhone, "phone");
                buildSmsRequest.method = "GET";
                buildSmsRequest.build().execute(codeActivity.activity, new LoginResponseCallback(codeActivity, 1));
                return;
            default:
                // The authorization result arrives through the activity's clickHandler, not
                // through LoginResponseCallback.
                activity.shareApi.getPlatformInfo(activity.activity, SHARE_MEDIA.WEIXIN, activity.clickHandler);
                return;
        }
    }
}
