package cn.jpush.android.helper;

import android.util.Log;

/**
 * Stand-in for JPush's log helper: d/w/ww write the message under the tag to the Android log
 * (ww is the warning form that the SDK keeps apart from w).
 */
public final class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void ww(String tag, String msg) {
        Log.w(tag, msg);
    }
}
