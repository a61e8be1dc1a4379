/*
 * Declares the download service's operations as an abstract Binder: tasks keyed by int id,
 * foreground control, and a registry of IpcCallback listeners. The constructor registers the stub
 * under DESCRIPTOR, which lets asInterface hand the same object back to an in-process client with
 * no marshalling.
 */
package ipc;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import model.TaskOptions;

/**
 * The download service's interface as a binder. The service runs in the app's own process, so a
 * client gets the stub itself back from {@link #asInterface}.
 */
public abstract class DownloadServiceStub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "ipc.DownloadServiceStub";

    public DownloadServiceStub() {
        // Without this, queryLocalInterface would find nothing and asInterface would return null
        // even in-process.
        attachInterface(this, DESCRIPTOR);
    }

    public static DownloadServiceStub asInterface(IBinder binder) {
        // queryLocalInterface returns the attached stub only for a binder living in this process;
        // for a null binder, or one from another process, the result is null.
        return binder == null ? null : (DownloadServiceStub) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * The status byte uses the same values that StatusMessage.status carries.
     */
    public abstract byte getStatus(int id);

    public abstract boolean pause(int id);

    public abstract void clearAll();

    public abstract boolean isDownloading(String url, String path);

    public abstract boolean isRunning(int id);

    public abstract void registerCallback(IpcCallback listener);

    public abstract void unregisterCallback(IpcCallback listener);

    public abstract boolean clearTask(int id);

    public abstract long getLoadedBytes(int id);

    public abstract long getTotalBytes(int id);

    public abstract void stopForeground(boolean removeNotification);

    public abstract void startForeground(Notification notification, int id);

    public abstract boolean isIdle();

    /**
     * options supplies the extra request headers; the other arguments pass straight to the
     * implementation.
     */
    public abstract void start(String url, String path, boolean asDirectory, int interval, int minInterval,
            int retries, boolean force, TaskOptions options, boolean wifiOnly);

    public abstract void stopAll();
}
