/*
 * Writes parse failures to the Android error log with their stack trace.
 */
package logging;

import android.util.Log;

/**
 * Logs a parse failure with its cause.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(String message, Throwable cause) {
        // Logged at error level under the tag "PathParser".
        Log.e("PathParser", message, cause);
    }
}
