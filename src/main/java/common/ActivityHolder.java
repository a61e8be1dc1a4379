/*
 * Boxes one Activity in a final field so it can be handed to later work.
 */
package common;

import android.app.Activity;

/**
 * 持有一个 Activity 的强引用，交给稍后在它上面运行的任务。
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) { this.activity = activity; }
}
