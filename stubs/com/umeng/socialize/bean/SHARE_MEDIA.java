package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng's platform list: WeChat chat and WeChat moments, the platforms the app
 * shares to and signs in with.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
