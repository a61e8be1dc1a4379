/*
 * Declares storage for downloads, keyed by an int id. Each id has file info (DownloadModel) and a
 * list of blocks (DownloadBlock). Operations cover saving and updating both, status changes
 * (waiting, paused, completed, error, failed), delayed retry scheduling and lookups. The default
 * find method forwards to findFileInfo.
 */
package app.download.store;

import app.download.model.DownloadBlock;
import app.download.model.DownloadModel;

import java.util.ArrayList;

public interface DownloadStore {
    void onWaiting(int id);

    void discardTask(int id);

    void clear();

    void updateProgress(int id, int blockId, long progress);

    void saveTask(DownloadBlock task);

    void markCompleted(int id);

    void onError(int id, Exception exception);

    void scheduleRetry(int id);

    void saveFileInfo(DownloadModel fileInfo);

    void updateFileInfo(String tag, long total, int id, String name);

    void updateTotal(int id, long size);

    void updateBlock(int id, int blockId, long start, long end, String etag);

    boolean remove(int id);

    void onFailed(int id, long bytes, Throwable t);

    /**
     * Returns a raw list whose elements are cast to DownloadBlock by callers in this package.
     */
    ArrayList findBlocks(int id);

    DownloadModel findFileInfo(int id);

    /** The service stubs' name for findFileInfo. */
    default DownloadModel find(int id) {
        return findFileInfo(id);
    }

    void updateStatus(int id, int status);

    void markPaused(int id, long bytes);
}
