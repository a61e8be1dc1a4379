package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Stand-in for the WeChat SDK's "open a WeChat business view" request (e.g. the merchant
 * transfer confirmation): the business type and its encoded query.
 */
public class WXOpenBusinessView {
    public static class Req extends BaseReq {
        public String businessType;
        public String query;
    }
}
