/*
 * Holds constants only. The private constructor prevents instances, and defaultValue is 0.
 */
package app.util2;

/**
 * Download defaults: {@code defaultValue} is the id of no task.
 */
public final class Settings {
    public static final int defaultValue = 0;

    private Settings() {
    }
}
