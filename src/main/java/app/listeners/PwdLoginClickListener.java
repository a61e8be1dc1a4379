/*
 * Submits the login form on PwdLoginActivity, or closes it, depending on the kind. Kinds 0 and 1
 * both just finish the activity. Any other kind reads phone and password into the activity and
 * validates them against the mode in loginType. It then posts either an account login or a code
 * login, and each is answered by a PwdLoginCallback of matching kind.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.net.api.ApiEndpoints;
import com.soldemex.android.ui.login.PwdLoginActivity;
import app.callback.HttpCallback;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import util.ToastUtils;

/**
 * Click listener for password login
 */
public final class PwdLoginClickListener implements View.OnClickListener {

    public final PwdLoginActivity activity;
    public final int kind;

    private static final int KIND_BACK = 0;
    private static final int KIND_PHONE_TAB = 1;

    public PwdLoginClickListener(PwdLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (kind) {
            case KIND_BACK:
                activity.finish();
                break;
            case KIND_PHONE_TAB:
                activity.finish();
                break;
            default:
                // The values are stored on the activity before validation, so they are updated
                // even when a check fails.
                activity.phoneNumber = cn.jpush.android.ac.f_2.h((EditText) activity.binding.phoneEdit);
                activity.password = ((EditText) activity.binding.passwordEdit).getText().toString();


                // In account mode the fields only need to be non-empty. Any other loginType,
                // including null, is treated as code mode, where the password field carries the
                // six-character verification code.
                if ("account".equals(activity.loginType)) {
                    if (HttpCallback.isEmpty(activity.phoneNumber)) {
                        ToastUtils.show(activity, "请输入账号");
                        return;
                    }

                    if (HttpCallback.isEmpty(activity.password)) {
                        ToastUtils.show(activity, "请输人密码");
                        return;
                    }
                } else {
                    if (!HttpCallback.isPhone(activity.phoneNumber)) {
                        ToastUtils.show(activity, "请输入正确的手机号码");
                        return;
                    }

                    if (activity.password.length() != 6) {
                        ToastUtils.show(activity, "请输入正确的验证码");
                        return;
                    }
                }

                RequestBuilder builder = ModeHolder.createGetRequest();
                if ("account".equals(activity.loginType)) {
                    builder.url = ApiEndpoints.accountLoginUrl;

                    // Account login sends the fields as username and password. Code login below
                    // sends the same two fields as phone and code.
                    builder.addParam(activity.phoneNumber, "username");
                    builder.addParam(activity.password, "password");
                    builder.setPost();
                    builder.method = "POST";

                    builder.build().send(activity.context, new PwdLoginCallback(activity, PwdLoginCallback.KIND_ACCOUNT_LOGIN));
                } else {
                    builder.url = ApiEndpoints.phoneLoginUrl;

                    builder.addParam(activity.phoneNumber, "phone");
                    builder.addParam(activity.password, "code");
                    builder.setPost();
                    builder.method = "POST";

                    builder.build().send(activity.context, new PwdLoginCallback(activity, PwdLoginCallback.KIND_CODE_LOGIN));
                }
                break;
        }

    }
}
