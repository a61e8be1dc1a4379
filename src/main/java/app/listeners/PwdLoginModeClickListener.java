/*
 * Handles mode tabs and code requests on PwdLoginActivity by kind. Kinds 0 and 1 set loginType to
 * "account" or "code", both as a field and through setLoginType. Kind 2 validates the phone field
 * and fetches a verification code by GET. Any other kind starts a WeChat platform-info request
 * through the share API.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import app.net.api.ApiEndpoints;
import com.soldemex.android.ui.login.PwdLoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import app.callback.HttpCallback;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import util.ToastUtils;

/**
 * Click listener for getting the code
 */
public final class PwdLoginModeClickListener implements View.OnClickListener {

    public final PwdLoginActivity activity;
    public final int kind;

    private static final int KIND_ACCOUNT_TAB = 0;
    private static final int KIND_CODE_TAB = 1;
    private static final int KIND_CODE_REQUEST = 2;

    public PwdLoginModeClickListener(PwdLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_ACCOUNT_TAB:
                // The field must match the tab, because PwdLoginClickListener reads loginType to
                // choose its validation rules and endpoint.
                activity.loginType = "account";
                activity.setLoginType("account");
                break;
            case KIND_CODE_TAB:
                activity.loginType = "code";
                activity.setLoginType("code");
                break;
            case KIND_CODE_REQUEST:
                activity.phoneNumber = cn.jpush.android.ac.f_2.h((EditText) activity.binding.phoneEdit);

                if (!HttpCallback.isPhone(activity.phoneNumber)) {
                    ToastUtils.show(activity, "请输入正确的手机号码");
                    return;
                }

                RequestBuilder builder = ModeHolder.createGetRequest();
                builder.url = ApiEndpoints.phoneCodeUrl;
                builder.addParam(activity.phoneNumber, "phone");
                builder.method = "GET";

                // The reply goes to PwdLoginCallback kind 2. On success it shows the message and
                // starts the resend countdown, and on failure it shows the server message.
                builder.build().send(activity.context, new PwdLoginCallback(activity, PwdLoginCallback.KIND_CODE_REQUEST));
                break;
            default:
                activity.shareApi.getPlatformInfo(activity.context, SHARE_MEDIA.WEIXIN, activity.clickHandler);
        }
    }

}
