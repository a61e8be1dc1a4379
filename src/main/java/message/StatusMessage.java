/*
 * Immutable record of one task's status change, posted through MessageHub to receivers.
 */
package message;

/**
 * One task's status change: id, status (DownloadModel's values) and byte counts; error is the
 * failure's text for status -1.
 */
public final class StatusMessage {
    public final int id;
    public final byte status;
    public final long loadedBytes;
    public final long totalBytes;
    /**
     * Null when the status carries no failure.
     */
    public final String error;

    public StatusMessage(int id, byte status, long loadedBytes, long totalBytes, String error) {
        this.id = id;
        this.status = status;
        this.loadedBytes = loadedBytes;
        this.totalBytes = totalBytes;
        this.error = error;
    }
}
