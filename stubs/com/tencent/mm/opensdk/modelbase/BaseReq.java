package com.tencent.mm.opensdk.modelbase;

/**
 * Stand-in for the WeChat SDK's request base: what sendReq hands to WeChat.
 */
public abstract class BaseReq {
}
