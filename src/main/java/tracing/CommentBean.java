package tracing;

import android.os.Build;
import android.os.Trace;

/**
 * Trace helper: opens systrace sections where tracing is on.
 */
public final class CommentBean {

    private CommentBean() {
    }

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
