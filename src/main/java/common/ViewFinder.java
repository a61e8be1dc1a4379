/*
 * Static helpers shared by the screens: a process-wide application handle, a child-view lookup
 * that tolerates null, and debug logging. find and write2Log2026 only forward to the other two
 * methods.
 */
package common;

import android.app.Application;
import android.util.Log;
import android.view.View;

/**
 * 视图查找与日志工具；{@link #application} 由 BaseActivity.onCreate 写入。
 */
public class ViewFinder {

    /** The running application, stored by every BaseActivity on create. */
    public static Application application;

    /** Looks {@code id} up under {@code root}; null when the view is absent. */
    public static View findChildViewById(View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    public static View find(View root, int id) {
        return findChildViewById(root, id);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null", so a missing message still logs.
        Log.d(tag, String.valueOf(msg));
    }

    public static void write2Log2026(String tag, String msg) {
        log(tag, msg);
    }
}
