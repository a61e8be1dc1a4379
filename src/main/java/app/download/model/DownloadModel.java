/*
 * Holds one task's fields as loaded from and saved to the store; the worker thread changes them in
 * place during a run.
 */
package app.download.model;

/**
 * One download task's record: where it comes from and goes to, its status and its byte counts.
 * Status values: 1 pending, 2 connected, 3 progress, -1 error, -2 paused, -3 completed.
 */
public final class DownloadModel {
    /**
     * Positive values mark a live task and negative ones a pause or an end, which the status > 0
     * test in isInProgress relies on.
     */
    public static final byte PENDING = 1;
    public static final byte CONNECTED = 2;
    public static final byte PROGRESS = 3;
    public static final byte ERROR = -1;
    public static final byte PAUSED = -2;
    public static final byte COMPLETED = -3;

    public int id;
    public String url;
    public String path;
    public String fileName;
    public byte status;
    public long loadedBytes;
    public long totalBytes;
    public String etag;
    public String errorMessage;
    public int connectionCount;

    public byte getStatus() {
        return status;
    }
}
