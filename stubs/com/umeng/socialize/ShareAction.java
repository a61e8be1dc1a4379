package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for UMeng's share builder: collects platform, media and text; share() reports onStart
 * at once and then, on the main thread, onResult (shared) to the callback, or onError with the
 * "not installed" code 2008 while no WeChat is there (UMShareAPI.setWeChatAccount; every platform
 * here is WeChat's).
 */
public class ShareAction {
    public final Activity activity;
    public SHARE_MEDIA platform;
    public Object media;
    public String text;
    public UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        // With no callback nothing happens here, unlike UMeng, which still shares and only reports
        // to no one.
        if (listener == null) {
            return;
        }
        final boolean installed;
        synchronized (UMShareAPI.class) {
            installed = UMShareAPI.weChatAccount != null;
        }
        listener.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, new Throwable(UMShareAPI.NOT_INSTALLED));
                }
            }
        });
    }
}
