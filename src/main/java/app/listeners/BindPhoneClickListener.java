/*
 * Validates the phone-binding form and sends one of two requests, chosen by the listener's kind.
 * Kind 0 checks the phone and a six-character code, then posts both to the bind endpoint. Any
 * other kind checks only the phone and fetches a verification code. Both paths store the values
 * they read on the activity and hand the reply to a BindPhoneCallback of matching kind.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.net.api.ApiEndpoints;
import com.soldemex.android.ui.login.BindPhoneActivity;
import app.callback.HttpCallback;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import util.ToastUtils;

/**
 * Click listener for phone binding
 */
public final class BindPhoneClickListener implements View.OnClickListener {

    public final BindPhoneActivity activity;
    public final int kind;

    private static final int KIND_BIND = 0;

    public BindPhoneClickListener(BindPhoneActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_BIND:
                activity.userPhone = cn.jpush.android.ac.f_2.h((EditText) activity.binding.phoneEdit);
                activity.authCode = cn.jpush.android.ac.f_2.h((EditText) activity.binding.codeEdit);

                if (!HttpCallback.isPhone(activity.userPhone)) {
                    ToastUtils.show(activity, "请输入正确的手机号码");
                    return;
                }

                // The code must be exactly six characters. "12345" has length 5, so it stops here
                // with a toast and no request is sent.
                if (activity.authCode.length() != 6) {
                    ToastUtils.show(activity, "请输入正确的验证码");
                    return;
                }

                RequestBuilder builder = ModeHolder.createGetRequest();
                builder.url = ApiEndpoints.bindPhoneUrl;
                // addParam takes the value first and the parameter name second.
                builder.addParam(activity.userPhone, "phone");
                builder.addParam(activity.authCode, "code");
                builder.setPost();
                builder.method = "POST";

                builder.build().send(activity.context, new BindPhoneCallback(activity, KIND_BIND));
                break;
            default:
                activity.userPhone = cn.jpush.android.ac.f_2.h((EditText) activity.binding.phoneEdit);

                if (!HttpCallback.isPhone(activity.userPhone)) {
                    ToastUtils.show(activity, "请输入正确的手机号码");
                    return;
                }
                builder = ModeHolder.createGetRequest();
                builder.url = ApiEndpoints.phoneCodeUrl;
                builder.addParam(activity.userPhone, "phone");
                builder.method = "GET";

                // Kind 1 sends the reply to the callback's default branch, which shows the message
                // and starts the countdown.
                builder.build().send(activity.context, new BindPhoneCallback(activity, 1));
                break;
        }
    }

}
