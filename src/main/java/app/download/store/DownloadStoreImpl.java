/*
 * Keeps download records in an in-memory cache and reads them only from there; writes go to the
 * cache and also reach a database only when the id is in activeIds. The constructor fills the
 * cache and activeIds from saved rows. A dedicated handler thread takes messages whose what is a
 * task id, and scheduleRetry posts one after retryDelay. parkTask cancels that message; if
 * runningId names the id it blocks the caller until parkedThread is unparked, otherwise it flushes
 * the cached state itself.
 */
package app.download.store;

import android.os.Handler;
import android.os.HandlerThread;

import pay.listeners.ActivityMessageHandler;
import app.download.model.DownloadBlock;
import app.download.model.DownloadModel;
import app.request.MultiHandler;
import app.util2.DownloadUtils;
import app.util2.SharedHolder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public final class DownloadStoreImpl implements DownloadStore {
    /**
     * Raw list of boxed ids. Removals pass Integer.valueOf(id) so that remove(Object) is chosen;
     * remove(int) would treat id 5 as index 5 and throw on a one-element list.
     */
    public final ArrayList activeIds = new ArrayList();

    /**
     * Id the handler thread is working on; parkTask and discardTask compare against it to decide
     * whether to block.
     */
    public final AtomicInteger runningId = new AtomicInteger();
    public final MultiHandler cache = new MultiHandler(17);
    public final DownloadDatabase database = new DownloadDatabase();

    public final long retryDelay;
    public final Handler handler;

    /**
     * Volatile so the handler thread reads the thread stored just before the caller parks.
     */
    public volatile Thread parkedThread;

    public DownloadStoreImpl() {
        this.retryDelay = SharedHolder.instance.delay;
        int state = DownloadUtils.state;
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        HandlerThread handlerThread = new HandlerThread("FileDownloader-".concat("RemitHandoverToDB"));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), new ActivityMessageHandler(4, this));
        // Records an earlier run saved are read back into the cache and stay tracked in the
        // database; a record without url or path is dropped from it.
        FileInfoIterator rows = new FileInfoIterator(database);
        while (rows.hasNext()) {
            DownloadModel model = (DownloadModel) rows.next();
            if (model.url == null || model.path == null) {
                rows.remove();
                continue;
            }
            cache.saveFileInfo(model);
            for (Object block : database.findBlocks(model.id)) {
                cache.saveTask((DownloadBlock) block);
            }
            // Loaded ids become tracked, so later writes for them reach the database too.
            activeIds.add(model.id);
        }
        // Dropped rows are deleted only after the cursor is closed, never while it is still being
        // read.
        rows.cursor.close();
        for (Object id : rows.removedIds) {
            database.remove((Integer) id);
        }
    }

    // Waits on the handler thread when it is handling this id, else writes the cached state to the database directly
    public void parkTask(int id) {
        // Cancels any pending scheduleRetry message, since that message uses the id as its what.
        handler.removeMessages(id);
        if (runningId.get() == id) {
            // Stored before the message is sent so the handler side can find the thread to unpark;
            // park returns once that happens.
            parkedThread = Thread.currentThread();
            handler.sendEmptyMessage(0);
            LockSupport.park();
        } else {
            flushToDatabase(id);
        }
    }

    @Override
    public final void onWaiting(int id) {
        cache.getClass();
        if (isNotTracked(id)) return;
        database.getClass();
    }

    @Override
    public final void discardTask(int id) {
        cache.remove(id);
        if (isNotTracked(id)) {
            handler.removeMessages(id);
            if (runningId.get() == id) {
                parkedThread = Thread.currentThread();
                handler.sendEmptyMessage(0);
                LockSupport.park();
                database.remove(id);
            }
        } else {
            database.remove(id);
        }
        activeIds.remove(Integer.valueOf(id));
    }

    @Override
    public final void clear() {
        cache.clear();
        database.clear();
    }

    @Override
    public final void updateProgress(int id, int blockId, long progress) {
        cache.updateProgress(id, blockId, progress);
        if (isNotTracked(id)) return;
        database.updateProgress(id, blockId, progress);
    }

    @Override
    public final void saveTask(DownloadBlock task) {
        cache.saveTask(task);
        if (isNotTracked(task.id)) return;
        database.saveTask(task);
    }

    public boolean isNotTracked(int id) {
        return !activeIds.contains(id);
    }

    /**
     * Copies the cache's state for id into the database: file info first, then markCompleted, then
     * every cached block.
     */
    public void flushToDatabase(int id) {
        MultiHandler cache = this.cache;
        DownloadModel fileInfo = cache.findFileInfo(id);
        DownloadDatabase database = this.database;
        database.saveFileInfo(fileInfo);

        ArrayList blocks = cache.findBlocks(id);
        database.markCompleted(id);

        for (Object task : blocks) {
            database.saveTask((DownloadBlock) task);
        }
    }

    @Override
    public final void markCompleted(int id) {
        cache.markCompleted(id);
        if (isNotTracked(id)) return;
        database.markCompleted(id);
    }

    @Override
    public final void onError(int id, Exception exception) {
        cache.getClass();
        if (isNotTracked(id)) return;
        database.onError(id, exception);
    }

    @Override
    public final void scheduleRetry(int id) {
        // The message's what is the id, so removeMessages(id) in parkTask and discardTask cancels
        // it; the delay is in milliseconds.
        handler.sendEmptyMessageDelayed(id, retryDelay);
    }

    @Override
    public final void saveFileInfo(DownloadModel fileInfo) {
        cache.saveFileInfo(fileInfo);
        if (isNotTracked(fileInfo.id)) return;
        database.saveFileInfo(fileInfo);
    }

    @Override
    public final void updateFileInfo(String tag, long total, int id, String name) {
        cache.getClass();
        if (isNotTracked(id)) return;
        database.updateFileInfo(tag, total, id, name);
    }

    @Override
    public final void updateTotal(int id, long size) {
        cache.getClass();
        if (isNotTracked(id)) return;
        database.updateTotal(id, size);
    }

    @Override
    public final void updateBlock(int id, int blockId, long start, long end, String etag) {
        cache.getClass();
        if (isNotTracked(id)) return;
        database.updateBlock(id, blockId, start, end, etag);
    }

    @Override
    public final boolean remove(int id) {
        // Returns true whether or not a record existed.
        database.remove(id);
        cache.remove(id);
        return true;
    }

    @Override
    public final void onFailed(int id, long bytes, Throwable t) {
        cache.getClass();
        // An untracked id is first parked or flushed. The database is then written either way, and
        // the id leaves activeIds, so later writes for it stay in the cache only.
        if (isNotTracked(id)) {
            parkTask(id);
        }
        database.onFailed(id, bytes, t);
        activeIds.remove(Integer.valueOf(id));
    }

    @Override
    public final ArrayList findBlocks(int id) {
        return cache.findBlocks(id);
    }

    @Override
    public final DownloadModel findFileInfo(int id) {
        return cache.findFileInfo(id);
    }

    @Override
    public final void updateStatus(int id, int status) {
        cache.getClass();
        if (isNotTracked(id)) return;
        database.updateStatus(id, status);
    }

    @Override
    public final void markPaused(int id, long bytes) {
        cache.getClass();
        // Same order as onFailed: park or flush an untracked id, record the pause in the database,
        // then stop tracking it.
        if (isNotTracked(id)) {
            parkTask(id);
        }
        database.markPaused(id, bytes);
        activeIds.remove(Integer.valueOf(id));
    }
}
