package cn.jiguang.commons.a;

import android.util.Log;

/**
 * Stand-in for JiGuang's short-named log helper: d (debug), e (error) and b (error with its cause)
 * write to the Android log.
 */
public final class eb {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void b(String tag, String msg, Throwable cause) {
        Log.e(tag, msg, cause);
    }
}
