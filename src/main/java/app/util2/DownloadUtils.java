/*
 * A static-only class with a private constructor; state is a mutable int that starts at 0.
 */
package app.util2;

/**
 * Download helpers' shared state; reading {@code state} makes sure the class is loaded.
 */
public final class DownloadUtils {
    public static int state;

    private DownloadUtils() {
    }
}
