package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's API handle.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    /** The installed WeChat's supported API level; 0 when WeChat is not installed. */
    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
