package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat SDK's factory. There is no WeChat client here: the supported API level
 * of an "installed" WeChat is set with setInstalledSupportApi (0, the default, means not
 * installed). Each API handle keeps its registered app id and records the requests it sends in
 * the shared sentRequests list; sending fails while WeChat is not installed.
 */
public final class WXAPIFactory {
    private static int installedSupportApi;
    public static final List<BaseReq> sentRequests = new ArrayList<>();

    public static synchronized void setInstalledSupportApi(int level) {
        installedSupportApi = level;
    }

    /**
     * The context is not used here and only the app id is kept, unlike the WeChat SDK, which uses
     * the context to reach the installed WeChat.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(appId);
    }

    static final class Api implements IWXAPI {
        String appId;

        Api(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return getWXAppSupportAPI() > 0;
        }

        @Override
        public int getWXAppSupportAPI() {
            synchronized (WXAPIFactory.class) {
                return installedSupportApi;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            synchronized (WXAPIFactory.class) {
                if (installedSupportApi <= 0 || appId == null) {
                    return false;
                }
                sentRequests.add(req);
                return true;
            }
        }
    }
}
