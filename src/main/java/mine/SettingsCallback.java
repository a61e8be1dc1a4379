/*
 * Handles replies for the settings page, with type naming the request. Type 0 is the avatar file
 * upload. It chains a second request that sends the returned URL as the avatar parameter, with a
 * new callback of type 2, so one avatar change takes two round trips. Types 1, 2 and any type
 * above 4 toast and reload the user info. Type 3 clears the login and closes the page. Type 4
 * fills the nickname, avatar and phone from the user info.
 */
package mine;

import android.widget.TextView;

import app.net.api.ApiEndpoints;

import app.request.RequestBuilder;

import app.session.ModeHolder;

import app.callback.HttpCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.ui.mine.activity.SetActivity;
import com.soldemex.android.widget.CircleImageView;

import util.ToastUtils;

import image.ImageLoader;

import common.AuthUtils;

import common.ViewFinder;

import java.io.IOException;

/** Set activity callback. */
public final class SettingsCallback extends HttpCallback {

    public final SetActivity activity;
    public final int type;

    public SettingsCallback(SetActivity activity,int type)
    {
        super();
        this.type=type;
        this.activity=activity;
    }

    private void onUpdateError(IOException e) {
    }

    private void onSaveError(IOException e) {
    }

    private void onDeleteError(IOException e) {
    }

    private void onNetworkError(IOException e) {
    }

    private void onNetworkFailure(IOException e) {
    }

    private void onLoadError(IOException e) {
    }

    private void onCodeNotice(int code, String msg) {
    }

    private void onCodeMessage(int code, String msg) {
    }

    @Override
    public final void onError(int code, String msg) {
        // Types 3 and 4 fail silently; every other type toasts the server message, and type 0 also
        // logs it.
        switch (this.type) {
            case 0:
                ViewFinder.log("code2026", msg);
                ToastUtils.show(this.activity, msg);
                return;

            case 1:
                ToastUtils.show(this.activity, msg);
                return;

            case 2:
                ToastUtils.show(this.activity, msg);
                return;

            case 3:
            case 4:
                return;

            default: {
                ToastUtils.show(this.activity, msg);
                return;
            }
        }
    }

    @Override
    public final void onFailure(IOException e) {
    }

    @Override
    public final void onSuccess(Object data, String msg) {
        switch (this.type) {
            case 0: {
                String json = (String) data;
                // An empty upload reply skips the avatar update, so the preview shown by
                // AvatarPickCallback is not saved.
                if (!HttpCallback.isEmpty(json)) {
                    String url = JSON.parseObject(json).getString("url");
                    SetActivity act = this.activity;
                    RequestBuilder req = ModeHolder.createGetRequest();
                    req.url = ApiEndpoints.setInformationUrl;
                    req.addParam(url, "avatar");
                    // The avatar URL goes to the set-information endpoint with GET, and the reply
                    // is handled as type 2.
                    req.method = "GET";
                    req.buildRequestA().execute(act.context, new SettingsCallback(act, 2));
                }
                return;
            }
            case 1: {
                SetActivity act = this.activity;
                ToastUtils.show(act, msg);
                act.fetchUserInfo();
                return;
            }
            case 2: {
                SetActivity act = this.activity;
                ToastUtils.show(act, msg);
                act.fetchUserInfo();
                return;
            }
            case 3: {
                SetActivity act = this.activity;
                ToastUtils.show(act, msg);
                AuthUtils.clearLogin();
                act.finish();
                return;
            }
            case 4: {
                SetActivity act = this.activity;
                // A null payload leaves the fields unchanged; otherwise each field is set from its
                // key, so a missing nickName or phoneNumber key clears that text.
                if (data == null) {
                    return;
                }
                JSONObject j = JSON.parseObject(String.valueOf(data));
                ((TextView) act.binding.nicknameText).setText(j.getString("nickName"));
                String avatar = j.getString("avatar");
                CircleImageView avatarView = (CircleImageView) act.binding.avatarImage;
                ImageLoader.load(act.context, avatar, avatarView);
                String phone = j.getString("phoneNumber");
                ((TextView) act.binding.phoneText).setText(phone);
                return;
            }
            // Any type above 4 behaves like types 1 and 2.
            default: {
                SetActivity act = this.activity;
                ToastUtils.show(act, msg);
                act.fetchUserInfo();
            }
        }
    }
}
