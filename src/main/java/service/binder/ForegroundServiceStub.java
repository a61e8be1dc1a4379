/*
 * Serves download-service calls as a binder. Queries look up task records in core's database,
 * control calls go straight to core, and foreground calls reach the service through a weak
 * reference. Creating the stub makes it the shared MessageHub's receiver and installs a new
 * FileDownloadManager built from it as the hub's handler; onDestroy clears both. Each status
 * message handed to receive is broadcast to every IpcCallback added through registerCallback.
 * getServiceBinder returns the stub itself.
 */
package service.binder;

import android.app.Notification;
import android.util.Log;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.util2.Settings;
import app.download.FileDownloadManager;
import helper.IdUtil;
import ipc.DownloadServiceStub;
import ipc.IpcCallback;
import locator.Components;
import message.MessageHub;
import message.MessageHubHolder;
import message.MessageReceiver;
import message.StatusMessage;
import app.download.model.DownloadModel;
import model.TaskOptions;
import runner.TaskRunner;
import app.image.FileDownloadLog;

import java.lang.ref.WeakReference;

public final class ForegroundServiceStub extends DownloadServiceStub implements MessageReceiver, ServiceLifecycle {
    public final FileDownloadManager core;
    /**
     * RemoteCallbackList keeps the registered callbacks and drops any whose process dies.
     */
    public final RemoteCallbackList callbacks = new RemoteCallbackList();
    /**
     * A weak reference so the stub does not keep the service alive; once it is cleared, the
     * foreground calls do nothing.
     */
    public final WeakReference serviceRef;

    public ForegroundServiceStub(WeakReference serviceRef, FileDownloadManager core) {
        this.serviceRef = serviceRef;
        this.core = core;
        // The hub is a single shared instance, so a later stub replaces these two fields.
        MessageHub manager = MessageHubHolder.INSTANCE;
        manager.receiver = this;
        manager.handler = new FileDownloadManager(this);
    }

    @Override
    public byte getStatus(int id) {
        DownloadModel info = this.core.database.find(id);
        if (info == null) {
            // A task with no record reports status 0; getLoadedBytes likewise reports 0.
            return 0;
        }
        return info.getStatus();
    }

    @Override
    public boolean pause(int id) {
        return this.core.pause(id);
    }

    @Override
    public void flushPending() {
    }

    @Override
    public IBinder getServiceBinder() {
        // The stub itself is the binder handed to clients.
        return this;
    }

    @Override
    public void clearAll() {
        this.core.database.clear();
    }

    @Override
    public boolean isDownloading(String path, String name) {
        FileDownloadManager core = this.core;
        int id = Settings.defaultValue;
        Components.INSTANCE.idGenerator();
        // The id comes from IdUtil.generateId on the path and name, replacing the default first
        // assigned.
        id = IdUtil.generateId(path, name, false);
        return core.isInProgress(core.database.find(id));
    }

    @Override
    public boolean isRunning(int id) {
        FileDownloadManager core = this.core;
        // Locks core so the check does not interleave with other code holding core's lock.
        synchronized (core) {
            return core.runner.isRunning(id);
        }
    }

    @Override
    public void registerCallback(IpcCallback listener) {
        this.callbacks.register(listener);
    }

    @Override
    public boolean clearTask(int id) {
        return this.core.clearTask(id);
    }

    @Override
    public void receive(StatusMessage event) {
        // RemoteCallbackList allows only one broadcast at a time, so messages arriving on several
        // threads are serialized here.
        synchronized (this) {
            int count = this.callbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    ((IpcCallback) this.callbacks.getBroadcastItem(i)).onMessage(event);
                }
            } catch (RemoteException e) {
                // the first failing callback ends the broadcast
                FileDownloadLog.log(Log.ERROR, this, e, "callback error");
            } finally {
                // Calling finishBroadcast in finally ends the broadcast even after a callback
                // fails, so the next receive can begin its own.
                this.callbacks.finishBroadcast();
            }
        }
    }

    @Override
    public long getLoadedBytes(int id) {
        DownloadModel info = this.core.database.find(id);
        if (info == null) {
            return 0;
        }
        return info.loadedBytes;
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        WeakReference reference = this.serviceRef;
        if (reference == null || reference.get() == null) {
            return;
        }
        ((MyService) reference.get()).stopForeground(removeNotification);
    }

    @Override
    public boolean isIdle() {
        TaskRunner store = this.core.runner;
        // Idle once the runner has no active tasks.
        return store.activeCount() <= 0;
    }

    @Override
    public long getTotalBytes(int id) {
        return this.core.getTotalBytes(id);
    }

    @Override
    public void onDestroy() {
        MessageHub manager = MessageHubHolder.INSTANCE;
        // Clearing both fields stops the hub from routing messages to this stub after the service
        // is destroyed.
        manager.receiver = null;
        manager.handler = null;
    }

    @Override
    public void unregisterCallback(IpcCallback listener) {
        this.callbacks.unregister(listener);
    }

    @Override
    public void start(String path, String name, boolean asDirectory, int interval, int minInterval, int retries, boolean force, TaskOptions options, boolean wifiOnly) {
        // All nine arguments are passed to core unchanged.
        this.core.start(path, name, asDirectory, interval, minInterval, retries, force, options, wifiOnly);
    }

    @Override
    public void startForeground(Notification notification, int id) {
        WeakReference reference = this.serviceRef;
        if (reference == null || reference.get() == null) {
            return;
        }
        ((MyService) reference.get()).startForeground(id, notification);
    }

    @Override
    public void stopAll() {
        this.core.stopAll();
    }
}
