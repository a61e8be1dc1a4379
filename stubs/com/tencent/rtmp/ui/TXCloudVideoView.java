package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Tencent player's video surface: a FrameLayout the player draws into, paused and
 * resumed with its screen.
 */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableLog(boolean disable) {
    }

    /**
     * Empty here, like onResume below; the real view pauses and resumes its rendering with these
     * calls.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    /** Lets go of the surface when the screen goes. */
    public void onDestroy() {
        removeAllViews();
    }
}
