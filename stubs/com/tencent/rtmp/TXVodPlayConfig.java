package com.tencent.rtmp;

/**
 * Stand-in for the Tencent VOD player's settings: whether seeks land on the exact time asked
 * (otherwise on the whole second before it, as a key-frame seek would).
 */
public class TXVodPlayConfig {
    public boolean enableAccurateSeek;

    public void setEnableAccurateSeek(boolean accurate) {
        this.enableAccurateSeek = accurate;
    }
}
