package com.umeng.socialize;

/**
 * Stand-in for UMeng's share settings; the app only asks that every user-info request authorizes
 * again.
 */
public class UMShareConfig {
    /**
     * The argument is ignored here, unlike UMeng's, which keeps it.
     */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
