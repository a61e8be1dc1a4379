package com.fuiou.pay.lib;

import android.os.SystemClock;
import android.view.View;

/** Stand-in for the Fuiou SDK's repeat-click guard: a(v) is true for a second tap within 500 ms. */
public final class FastClickGuard {
    private View lastView;
    private long lastTime;

    public boolean a(View v) {
        long now = SystemClock.uptimeMillis();
        boolean fast = v == lastView && now - lastTime < 500;
        lastView = v;
        lastTime = now;
        return fast;
    }
}
