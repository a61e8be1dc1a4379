/*
 * Runs one action chosen by a code. Only 20 does anything; every other code is a silent no-op.
 */
package com.bumptech.glide;

import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.MainActivity;
import com.soldemex.android.ui.SplashActivity;

/**
 * A runnable that performs one app action chosen by {@code action}; 20 leaves the splash screen
 * for the main screen.
 */
public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public ActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 20:
                // For action 20 the target must be a SplashActivity, or the cast throws.
                SplashActivity splash = (SplashActivity) target;
                MyApplication.launchActivity(splash, MainActivity.class, null);
                // Finished after the launch so the splash leaves the back stack and pressing back
                // does not return to it.
                splash.finish();
                break;
            default:
                break;
        }
    }
}
