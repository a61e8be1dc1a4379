/*
 * Plain mutable fields with defaults of a 2000 ms delay and the in-process mode turned on. Nothing
 * here checks changes made to them.
 */
package app.util2;

/**
 * Download settings: {@code delay} is how long (ms) a pending task's record stays in memory
 * before it is handed to SQLite; {@code enabled} runs the download service in the app's own
 * process (LocalServiceStub) instead of through its binder (ForegroundServiceStub).
 */
public final class DownloadSettings {
    public long delay = 2000L;
    public boolean enabled = true;
}
