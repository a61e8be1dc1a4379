package cn.jiguang.w;

import android.util.Log;

/**
 * Stand-in for JiGuang's short-named log helper: i (info) and l (error) write to the Android log.
 */
public final class f_2 {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void l(String tag, String msg) {
        Log.e(tag, msg);
    }
}
