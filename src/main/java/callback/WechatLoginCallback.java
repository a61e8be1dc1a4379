/*
 * Converts the login reply into a stored session and a jump to the main screen. Server failures
 * and network failures each end in a toast on the activity, which also serves as the launch
 * context.
 */
package callback;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.MainActivity;
import com.soldemex.android.ui.login.bean.UserBean;

import app.callback.HttpCallback;
import base.BaseActivity;
import common.AuthUtils;
import util.ToastUtils;

import java.io.IOException;

/**
 * 微信登录的应答：1 绑定微信页，2 员工登录页，3 登录首页。
 * 成功时保存用户、关闭当前页并打开首页（附带是否已绑定手机号 bindPhone）。
 */
public final class WechatLoginCallback extends HttpCallback {
    public final int type;
    public final BaseActivity activity;

    public WechatLoginCallback(int type, BaseActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, String msg) {
        // A null payload is ignored: no toast and no navigation.
        if (data == null) {
            return;
        }
        UserBean user = JSON.parseObject(String.valueOf(data), UserBean.class);
        // A JSON body of null parses to no user, and then nothing happens.
        if (user != null) {
            AuthUtils.saveUser(user);
            ToastUtils.show(activity, "登录成功");
            activity.finish();
            Bundle bundle = new Bundle();
            // Sent as the text true or false, because MainActivity.bindPhoneIfAsked compares the
            // extra with the string "false".
            bundle.putString("bindPhone", "" + user.isHasBoundPhone());
            // Launched from an Activity, so launchActivity adds no new-task flag.
            MyApplication.launchActivity(activity, MainActivity.class, bundle);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // The server's message is shown when present, otherwise a fixed failure text.
        ToastUtils.show(activity, msg == null ? "微信登录失败" : msg);
    }

    @Override
    public void onIoError(IOException e) {
        ToastUtils.show(activity, "微信登录失败，请检查网络");
    }
}
