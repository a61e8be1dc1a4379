/*
 * Only static helpers, with a private constructor so no instances exist. warn and logWarn both
 * pass through log, which builds the tag from the caller and writes a single Log.println entry.
 */
package app.image;

import android.util.Log;

/**
 * The download code's log: lines are tagged "FileDownloader." plus the caller's class name.
 */
public final class FileDownloadLog {
    private FileDownloadLog() {
    }

    private static String tag(Object caller) {
        // Takes either a Class or an instance, so static code passes its class and instance code
        // passes this, and both give the same tag. A null caller throws NullPointerException.
        Class<?> type = caller instanceof Class ? (Class<?>) caller : caller.getClass();
        return "FileDownloader." + type.getSimpleName();
    }

    /** priority is a android.util.Log level; throwable may be null. */
    public static void log(int priority, Object caller, Throwable throwable, String message) {
        // A stack trace is appended after a newline, so it stays in the same log entry as the
        // message.
        Log.println(priority, tag(caller), throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }

    public static void warn(Object caller, String message) {
        log(Log.WARN, caller, null, message);
    }

    public static void logWarn(Class caller, String message, Object... params) {
        // Formatting happens only when params are given. Example: "got %d" with param 3 logs "got
        // 3", while a message with no params is logged unchanged.
        log(Log.WARN, caller, null, params.length == 0 ? message : String.format(message, params));
    }
}
