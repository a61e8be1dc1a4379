/*
 * Reacts to the social SDK's WeChat authorization callbacks for five login screens, with the type
 * choosing the screen: 0 auth-code login, 1 WeChat binding, 2 employee login, 3 main login, and
 * anything else password login. On completion it takes openid, unionid, name and iconurl from the
 * returned map. It posts them with an appId constant to the WeChat login endpoint and hands the
 * response to a callback tied to that screen. Cancel and error only show a toast on the screen,
 * and start only logs. The activity passed in must be of the class the type expects, or the cast
 * in each callback throws ClassCastException.
 */
package app.listeners;

import android.util.Log;

import com.soldemex.android.ui.login.AuthcodeLoginActivity;
import com.soldemex.android.ui.login.BindWeChatActivity;
import com.soldemex.android.ui.login.EmployeeLoginActivity;
import com.soldemex.android.ui.login.LoginActivity;
import com.soldemex.android.ui.login.PwdLoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.api.ApiEndpoints;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import callback.WechatLoginCallback;
import common.ViewFinder;
import base.BaseActivity;
import util.ToastUtils;

import java.util.Map;

public final class WechatAuthListener implements UMAuthListener {
    /**
     * Declared as BaseActivity and cast per branch. Toasts are shown on each screen's own activity
     * field, not on this reference directly.
     */
    public final BaseActivity activity;
    /**
     * 0 to 3 pick a specific screen, and any other value means the password login screen.
     */
    public final int type;

    public WechatAuthListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCancel(SHARE_MEDIA media, int action) {
        // Every branch shows the same cancel toast. They differ only in the cast, which throws if
        // the activity is not the expected class.
        switch (this.type) {
            case 0:
                AuthcodeLoginActivity authcodeActivity = (AuthcodeLoginActivity) this.activity;
                ToastUtils.show(authcodeActivity.activity, "已取消微信登录");
                return;
            case 1:
                BindWeChatActivity bindActivity = (BindWeChatActivity) this.activity;
                ToastUtils.show(bindActivity.activity, "已取消微信登录");
                return;
            case 2:
                EmployeeLoginActivity employeeActivity = (EmployeeLoginActivity) this.activity;
                ToastUtils.show(employeeActivity.activity, "已取消微信登录");
                return;
            case 3:
                LoginActivity loginActivity = (LoginActivity) this.activity;
                ToastUtils.show(loginActivity.activity, "已取消微信登录");
                return;
            default:
                PwdLoginActivity pwdActivity = (PwdLoginActivity) this.activity;
                ToastUtils.show(pwdActivity.activity, "已取消微信登录");
                return;
        }
    }

    @Override
    public final void onComplete(SHARE_MEDIA media, int action, Map map) {
        // The five branches build identical requests. They differ only in the activity cast and
        // the response callback passed to execute, so a change to the request must be repeated in
        // each branch.
        switch (this.type) {
            case 0: {
                AuthcodeLoginActivity authcodeActivity = (AuthcodeLoginActivity) this.activity;
                // Completion for any platform other than WeChat is ignored without a message.
                if (media == SHARE_MEDIA.WEIXIN) {
                    // Success is logged through ViewFinder under the LoginActivity tag, whichever
                    // screen the type selects.
                    ViewFinder.log("LoginActivity", "WeChat auth success");
                    String openId = (String) map.get("openid");
                    // Only openId is validated. unionId, name and avatar are added as they come,
                    // even when the map lacks them.
                    String unionId = (String) map.get("unionid");
                    String nickName = (String) map.get("name");
                    String avatar = (String) map.get("iconurl");
                    // A missing or empty openid stops the request and shows an
                    // authorization-failed toast instead.
                    if (openId != null && !openId.isEmpty()) {
                        // Created by createGetRequest but switched to POST by setPost and the
                        // method field before build.
                        RequestBuilder buildPostRequest = ModeHolder.createGetRequest();
                        buildPostRequest.url = ApiEndpoints.wechatLoginUrl;
                        buildPostRequest.addParam(openId, "openId");
                        buildPostRequest.addParam(unionId, "unionId");
                        buildPostRequest.addParam(nickName, "nickName");
                        buildPostRequest.addParam(avatar, "avatar");
                        buildPostRequest.addParam("YOUR_WECHAT_APP_ID", "appId");
                        buildPostRequest.setPost();
                        buildPostRequest.method = "POST";
                        // Type 2 on LoginResponseCallback is its WeChat branch, which saves the
                        // user and opens MainActivity with the bindPhone extra.
                        buildPostRequest.build().execute(authcodeActivity, new LoginResponseCallback(authcodeActivity, 2));
                        return;
                    }
                    ToastUtils.show(authcodeActivity.activity, "微信授权失败：未获取到 openId");
                    return;
                }
                return;
            }
            case 1: {
                BindWeChatActivity bindActivity = (BindWeChatActivity) this.activity;
                // Same flow as the auth-code branch, but the response goes to WechatLoginCallback.
                if (media == SHARE_MEDIA.WEIXIN) {
                    ViewFinder.log("LoginActivity", "WeChat auth success");
                    String openId = (String) map.get("openid");
                    String unionId = (String) map.get("unionid");
                    String nickName = (String) map.get("name");
                    String avatar = (String) map.get("iconurl");
                    if (openId != null && !openId.isEmpty()) {
                        RequestBuilder buildPostRequest = ModeHolder.createGetRequest();
                        buildPostRequest.url = ApiEndpoints.wechatLoginUrl;
                        buildPostRequest.addParam(openId, "openId");
                        buildPostRequest.addParam(unionId, "unionId");
                        buildPostRequest.addParam(nickName, "nickName");
                        buildPostRequest.addParam(avatar, "avatar");
                        buildPostRequest.addParam("YOUR_WECHAT_APP_ID", "appId");
                        buildPostRequest.setPost();
                        buildPostRequest.method = "POST";
                        // WechatLoginCallback gets code 1 for this binding screen. The employee
                        // and main login branches below pass 2 and 3.
                        buildPostRequest.build().execute(bindActivity, new WechatLoginCallback(1, bindActivity));
                        return;
                    }
                    ToastUtils.show(bindActivity.activity, "微信授权失败：未获取到 openId");
                    return;
                }
                return;
            }
            case 2: {
                EmployeeLoginActivity employeeActivity = (EmployeeLoginActivity) this.activity;
                // Same checks and request as the branches above, for the employee login screen.
                if (media == SHARE_MEDIA.WEIXIN) {
                    ViewFinder.log("LoginActivity", "WeChat auth success");
                    String openId = (String) map.get("openid");
                    String unionId = (String) map.get("unionid");
                    String nickName = (String) map.get("name");
                    String avatar = (String) map.get("iconurl");
                    if (openId != null && !openId.isEmpty()) {
                        RequestBuilder buildPostRequest = ModeHolder.createGetRequest();
                        buildPostRequest.url = ApiEndpoints.wechatLoginUrl;
                        buildPostRequest.addParam(openId, "openId");
                        buildPostRequest.addParam(unionId, "unionId");
                        buildPostRequest.addParam(nickName, "nickName");
                        buildPostRequest.addParam(avatar, "avatar");
                        buildPostRequest.addParam("YOUR_WECHAT_APP_ID", "appId");
                        buildPostRequest.setPost();
                        buildPostRequest.method = "POST";
                        // Answered by WechatLoginCallback with code 2.
                        buildPostRequest.build().execute(employeeActivity, new WechatLoginCallback(2, employeeActivity));
                        return;
                    }
                    ToastUtils.show(employeeActivity.activity, "微信授权失败：未获取到 openId");
                    return;
                }
                return;
            }
            case 3: {
                LoginActivity loginActivity = (LoginActivity) this.activity;
                // Same checks and request again, for the main login screen.
                if (media == SHARE_MEDIA.WEIXIN) {
                    ViewFinder.log("LoginActivity", "WeChat auth success");
                    String openId = (String) map.get("openid");
                    String unionId = (String) map.get("unionid");
                    String nickName = (String) map.get("name");
                    String avatar = (String) map.get("iconurl");
                    if (openId != null && !openId.isEmpty()) {
                        RequestBuilder buildPostRequest = ModeHolder.createGetRequest();
                        buildPostRequest.url = ApiEndpoints.wechatLoginUrl;
                        buildPostRequest.addParam(openId, "openId");
                        buildPostRequest.addParam(unionId, "unionId");
                        buildPostRequest.addParam(nickName, "nickName");
                        buildPostRequest.addParam(avatar, "avatar");
                        buildPostRequest.addParam("YOUR_WECHAT_APP_ID", "appId");
                        buildPostRequest.setPost();
                        buildPostRequest.method = "POST";
                        // Answered by WechatLoginCallback with code 3.
                        buildPostRequest.build().execute(loginActivity, new WechatLoginCallback(3, loginActivity));
                        return;
                    }
                    ToastUtils.show(loginActivity.activity, "微信授权失败：未获取到 openId");
                    return;
                }
                return;
            }
            default: {
                // Fallback for any type above 3, which expects a PwdLoginActivity.
                PwdLoginActivity pwdActivity = (PwdLoginActivity) this.activity;
                if (media == SHARE_MEDIA.WEIXIN) {
                    ViewFinder.log("LoginActivity", "WeChat auth success");
                    String openId = (String) map.get("openid");
                    String unionId = (String) map.get("unionid");
                    String nickName = (String) map.get("name");
                    String avatar = (String) map.get("iconurl");
                    if (openId != null && !openId.isEmpty()) {
                        RequestBuilder buildPostRequest = ModeHolder.createGetRequest();
                        buildPostRequest.url = ApiEndpoints.wechatLoginUrl;
                        buildPostRequest.addParam(openId, "openId");
                        buildPostRequest.addParam(unionId, "unionId");
                        buildPostRequest.addParam(nickName, "nickName");
                        buildPostRequest.addParam(avatar, "avatar");
                        buildPostRequest.addParam("YOUR_WECHAT_APP_ID", "appId");
                        buildPostRequest.setPost();
                        buildPostRequest.method = "POST";
                        // The password screen's response goes to PwdLoginCallback with code 3, a
                        // numbering separate from the codes passed to WechatLoginCallback.
                        buildPostRequest.build().execute(pwdActivity, new PwdLoginCallback(pwdActivity, 3));
                        return;
                    }
                    ToastUtils.show(pwdActivity.activity, "微信授权失败：未获取到 openId");
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onError(SHARE_MEDIA media, int action, Throwable error) {
        // The action code and throwable are not used. Each branch shows only the same generic
        // authorization-failed toast on its screen.
        switch (this.type) {
            case 0:
                AuthcodeLoginActivity authcodeActivity = (AuthcodeLoginActivity) this.activity;
                ToastUtils.show(authcodeActivity.activity, "微信授权失败");
                return;
            case 1:
                BindWeChatActivity bindActivity = (BindWeChatActivity) this.activity;
                ToastUtils.show(bindActivity.activity, "微信授权失败");
                return;
            case 2:
                EmployeeLoginActivity employeeActivity = (EmployeeLoginActivity) this.activity;
                ToastUtils.show(employeeActivity.activity, "微信授权失败");
                return;
            case 3:
                LoginActivity loginActivity = (LoginActivity) this.activity;
                ToastUtils.show(loginActivity.activity, "微信授权失败");
                return;
            default:
                PwdLoginActivity pwdActivity = (PwdLoginActivity) this.activity;
                ToastUtils.show(pwdActivity.activity, "微信授权失败");
                return;
        }
    }

    @Override
    public final void onStart(SHARE_MEDIA media) {
        // Every type logs the same start message, with the platform, at error level, and nothing
        // else happens before completion, cancel or error.
        switch (this.type) {
            case 0:
                Log.e("LoginActivity", "WeChat auth start: " + media);
                return;
            case 1:
                Log.e("LoginActivity", "WeChat auth start: " + media);
                return;
            case 2:
                Log.e("LoginActivity", "WeChat auth start: " + media);
                return;
            case 3:
                Log.e("LoginActivity", "WeChat auth start: " + media);
                return;
            default:
                Log.e("LoginActivity", "WeChat auth start: " + media);
                return;
        }
    }
}
