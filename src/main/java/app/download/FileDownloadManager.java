/*
 * Runs file downloads in one of two roles, chosen by the constructor. In the service role, start
 * records a task in the store, reports it and hands run to the runner. run retries download until
 * the file completes, fails for good or its thread is interrupted, and download streams the body
 * to the file while saving progress. The worker changes the DownloadModel in place, and every send
 * posts the model's current values to the message hub. In the delivery role only post applies.
 */
package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soldemex.android.base.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download.model.DownloadBlock;
import app.download.model.DownloadModel;
import app.download.store.DownloadStore;
import app.download.store.DownloadStoreImpl;
import app.net.DownloadRestrictionException;
import app.net.ResponseCodeException;
import app.net.WifiOnlyDownloadException;
import app.util2.DownloadThreadFactory;
import helper.IdUtil;
import message.MessageHubHolder;
import message.MessageReceiver;
import message.StatusMessage;
import model.TaskOptions;
import runner.TaskRunner;

/**
 * The download service's core (no-arg constructor): tasks' records in {@code database}, their
 * threads in {@code runner}; status changes go to the message hub. Built with a receiver it is
 * instead the hub's delivery thread, handing each message to that receiver in order.
 */
public final class FileDownloadManager {
    public final DownloadStore database;
    public final TaskRunner runner;
    private final MessageReceiver receiver;
    private final ExecutorService delivery;

    /**
     * In the service role the delivery fields stay null, so post belongs to the other constructor.
     */
    public FileDownloadManager() {
        database = new DownloadStoreImpl();
        runner = new TaskRunner();
        receiver = null;
        delivery = null;
    }

    public FileDownloadManager(MessageReceiver receiver) {
        this.receiver = receiver;
        // A single thread, so messages reach the receiver one at a time in the order post was
        // called.
        delivery = Executors.newSingleThreadExecutor(new DownloadThreadFactory("Flow"));
        database = null;
        runner = null;
    }

    /** Delivery role: the receiver gets the message on the delivery thread. */
    public void post(final StatusMessage message) {
        delivery.execute(() -> receiver.receive(message));
    }

    private static void send(DownloadModel model) {
        // Takes id, status, byte counts and error text as they are at this moment, so a message
        // already sent keeps them.
        MessageHubHolder.INSTANCE.post(new StatusMessage(model.id, model.status, model.loadedBytes,
                model.totalBytes, model.errorMessage));
    }

    public boolean isInProgress(DownloadModel model) {
        // status > 0 covers pending, connected and progress; paused or ended records, ids the
        // runner is not running, and null all give false.
        return model != null && model.status > 0 && runner.isRunning(model.id);
    }

    public long getTotalBytes(int id) {
        DownloadModel model = database.findFileInfo(id);
        // Gives 0 for an unknown id, and -1 while the stored total comes from a server that sent
        // no length.
        return model == null ? 0 : model.totalBytes;
    }

    /** Stops the task and keeps what it loaded; false for an unknown id. */
    public synchronized boolean pause(int id) {
        // cancel comes first; pause then changes a fresh copy read from the store, not the
        // worker's model, and writes PAUSED with that copy's sofar value.
        runner.cancel(id);
        DownloadModel model = database.findFileInfo(id);
        if (model == null) {
            return false;
        }
        model.status = DownloadModel.PAUSED;
        database.markPaused(id, model.loadedBytes);
        send(model);
        return true;
    }

    public void stopAll() {
        // Each pause takes the lock on its own, so a start may run between two of them.
        for (int id : runner.runningIds()) {
            pause(id);
        }
    }

    /** Forgets a task that is not running: its record and blocks. */
    public synchronized boolean clearTask(int id) {
        if (runner.isRunning(id)) {
            return false;
        }
        // remove drops the task row and markCompleted deletes its block rows; true is returned
        // even when the id had no record.
        database.remove(id);
        database.markCompleted(id);
        return true;
    }

    /**
     * Starts downloading url to path (into the directory path, named after the url, when
     * asDirectory). A completed task whose file is still there is only reported again unless
     * force; a failed attempt is retried up to retries times. Progress messages come at most
     * every minInterval ms (interval, a message count, is not used).
     */
    public synchronized void start(String url, String path, boolean asDirectory, int interval, int minInterval,
            int retries, boolean force, TaskOptions options, boolean wifiOnly) {
        // The same url, path and asDirectory always give the same id, so a second start while the
        // first still runs is ignored.
        int id = IdUtil.generateId(url, path, asDirectory);
        if (runner.isRunning(id)) {
            return;
        }
        DownloadModel found = database.findFileInfo(id);
        // A found record keeps its stored etag, total and connectionCount; the fields below are
        // overwritten.
        final DownloadModel model = found != null ? found : new DownloadModel();
        model.id = id;
        model.url = url;
        // With asDirectory, path /sdcard/dl and a url ending in /files/a.zip, the target is
        // /sdcard/dl/a.zip.
        model.path = asDirectory ? new File(path, nameOf(url)).getPath() : path;
        model.fileName = new File(model.path).getName();
        // Only a completed record whose file still exists is reported again without a new run;
        // force or a missing file starts over.
        if (!force && model.status == DownloadModel.COMPLETED && new File(model.path).exists()) {
            send(model);
            return;
        }
        model.status = DownloadModel.PENDING;
        model.loadedBytes = 0;
        model.errorMessage = null;
        // Insert-or-replace, so the row exists before the store's later partial updates, which
        // change nothing for a missing id.
        database.saveFileInfo(model);
        // The record is handed to SQLite after SharedHolder's delay.
        database.scheduleRetry(id);
        send(model);
        // The second runnable sends only a completed or failed end; a paused run sends nothing
        // here, because pause has already sent its own message.
        runner.execute(id, () -> run(model, minInterval, retries, options, wifiOnly), () -> {
            // The end is told once the task no longer counts as running.
            if (model.status == DownloadModel.COMPLETED || model.status == DownloadModel.ERROR) {
                send(model);
            }
        });
    }

    private static String nameOf(String url) {
        String name = android.net.Uri.parse(url).getLastPathSegment();
        return name == null ? "download" : name;
    }

    private void run(DownloadModel model, int minInterval, int retries, TaskOptions options, boolean wifiOnly) {
        // attempt counts from 0, so retries 2 allows three tries: failures at attempts 0 and 1
        // loop, and a failure at attempt 2 ends as an error.
        for (int attempt = 0; ; attempt++) {
            try {
                if (wifiOnly && !onWifi()) {
                    throw new WifiOnlyDownloadException();
                }
                download(model, minInterval, options);
                model.status = DownloadModel.COMPLETED;
                database.markCompleted(model.id);
                database.saveFileInfo(model);
                return;
            } catch (InterruptedIOException e) {
                // The read loop throws this when the thread is interrupted; the run then ends with
                // the model's status and the record unchanged.
                return;
            } catch (IOException | DownloadRestrictionException e) {
                // A failure that comes after the thread was interrupted also counts as a stop, so
                // no error is stored.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                model.errorMessage = e.toString();
                // Only IOExceptions are retried; onError stores status 5 and the error text before
                // the next attempt.
                if (attempt < retries && e instanceof IOException) {
                    database.onError(model.id, e);
                    continue;
                }
                // With retries spent, or on a restriction, the model and the store both get ERROR
                // along with the bytes loaded.
                model.status = DownloadModel.ERROR;
                database.onFailed(model.id, model.loadedBytes, e);
                return;
            }
        }
    }

    private static boolean onWifi() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.sInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void download(DownloadModel model, int minInterval, TaskOptions options) throws IOException {
        URLConnection connection = new URL(model.url).openConnection();
        if (options != null) {
            for (Map.Entry<String, String> header : options.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Read before connect, because URLConnection refuses to report request properties once
        // connected; the copy goes into ResponseCodeException.
        Map<String, List<String>> requestHeaders = connection.getRequestProperties();
        connection.connect();
        // Only HTTP connections are checked: 404 gives 404 / 100 = 4, not 2, and throws, while 206
        // passes.
        if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
            throw new ResponseCodeException(((HttpURLConnection) connection).getResponseCode(), requestHeaders,
                    connection.getHeaderFields());
        }
        model.totalBytes = connection.getContentLengthLong();
        model.status = DownloadModel.CONNECTED;
        database.updateFileInfo(connection.getHeaderField("ETag"), model.totalBytes, model.id, model.fileName);
        send(model);
        // Saves one block with index 0 running from 0 to the total, replacing any stored row for
        // this task and index.
        DownloadBlock block = new DownloadBlock();
        block.id = model.id;
        block.endOffset = model.totalBytes;
        database.saveTask(block);
        File file = new File(model.path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        model.status = DownloadModel.PROGRESS;
        // Every attempt starts from byte 0, and FileOutputStream truncates the file, so a retry
        // rewrites it whole.
        model.loadedBytes = 0;
        long lastSent = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedIOException("paused");
                }
                out.write(buffer, 0, n);
                model.loadedBytes += n;
                // Index 0 matches the block row saved above; the store updates its currentOffset
                // for every chunk.
                database.updateProgress(model.id, 0, model.loadedBytes);
                long now = System.currentTimeMillis();
                // lastSent starts at 0, so the first chunk always sends; with minInterval 500 and
                // a chunk every 100 ms, every fifth chunk is sent.
                if (now - lastSent >= minInterval) {
                    lastSent = now;
                    send(model);
                }
            }
        }
        // An unknown length becomes the count read, so -1 becomes 10240 after 10240 bytes.
        if (model.totalBytes < 0) {
            model.totalBytes = model.loadedBytes;
        }
    }
}
