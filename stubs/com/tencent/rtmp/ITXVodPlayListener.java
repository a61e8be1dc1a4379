package com.tencent.rtmp;

import android.os.Bundle;

/**
 * Stand-in for the Tencent VOD player's listener: play events (codes and Bundle keys as in
 * TXVodPlayer) and network status.
 */
public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
