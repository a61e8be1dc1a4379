package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for UMeng's share/auth entry point. There is no WeChat client here: the account that
 * WeChat would hand back is set with setWeChatAccount (by a test or the start-up). getPlatformInfo
 * reports onStart at once and, on the main thread, onComplete with a copy of that account; with
 * no account (or another platform) it reports onError with UMeng's "app not installed" code 2008,
 * as the real SDK does when WeChat is absent.
 */
public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    static final String NOT_INSTALLED = "错误码：2008 错误信息：没有安装应用";

    private static UMShareAPI instance;
    static Map<String, String> weChatAccount;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** The WeChat account (openid, unionid, name, iconurl) that authorizations return; null for none. */
    public static synchronized void setWeChatAccount(Map<String, String> account) {
        weChatAccount = account == null ? null : new HashMap<>(account);
    }

    /**
     * An empty body: the settings are dropped here, where UMeng applies them to later requests.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA media, final UMAuthListener listener) {
        final Map<String, String> account;
        synchronized (UMShareAPI.class) {
            account = weChatAccount == null || media != SHARE_MEDIA.WEIXIN ? null : new HashMap<>(weChatAccount);
        }
        listener.onStart(media);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.onError(media, ACTION_GET_PROFILE, new Throwable(NOT_INSTALLED));
                } else {
                    listener.onComplete(media, ACTION_GET_PROFILE, account);
                }
            }
        });
    }

    /**
     * The real SDK routes the WeChat activity's result to the pending authorization here; this
     * stand-in answers without leaving the app, so there is never a result to route.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
