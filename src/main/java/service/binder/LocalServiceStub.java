/*
 * Serves the same download-service calls as ForegroundServiceStub but with no binder and no
 * callbacks: getServiceBinder returns null, and callback registration and removal do nothing.
 * Queries read core's database, and control calls go to core. flushPending and onDestroy pair up
 * around the LocalConnector held by ServiceBridge. flushPending attaches this stub, runs the tasks
 * queued before connection, then posts ConnectionEvent(1, 1). onDestroy detaches the stub and
 * posts ConnectionEvent(2, 1). Both require the bridge's connection to be a LocalConnector.
 */
package service.binder;

import android.app.Notification;
import android.os.IBinder;

import app.util2.Settings;
import bridge.EventDispatcher;
import bridge.LocalConnector;
import bridge.ServiceBridge;
import app.download.FileDownloadManager;
import events.ConnectionEvent;
import helper.IdUtil;
import ipc.DownloadServiceStub;
import ipc.IpcCallback;
import locator.Components;
import app.download.model.DownloadModel;
import app.task.TaskService;
import model.TaskOptions;
import runner.TaskRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class LocalServiceStub extends DownloadServiceStub implements ServiceLifecycle {
    public final FileDownloadManager core;
    /**
     * Weak so the stub does not keep the service alive; a null or cleared reference turns the
     * foreground calls into no-ops.
     */
    public final WeakReference serviceRef;

    public LocalServiceStub(WeakReference serviceRef, FileDownloadManager core) {
        this.serviceRef = serviceRef;
        this.core = core;
    }

    @Override
    public byte getStatus(int id) {
        DownloadModel info = this.core.database.find(id);
        if (info == null) {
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
        ServiceBridge serviceBridge = ServiceBridge.INSTANCE;
        TaskService queue = (TaskService) serviceBridge.connection;
        // Any other connection type becomes null here, and the field write below then throws
        // NullPointerException.
        if (!(queue instanceof LocalConnector)) {
            queue = null;
        }
        LocalConnector burstQueue = (LocalConnector) queue;
        // The stub is set before draining, so the connector already points at this stub while
        // the queued tasks run.
        burstQueue.serviceStub = this;
        ArrayList burstList = burstQueue.pendingTasks;
        // Running from a copy and clearing the live list lets tasks add new entries without
        // disturbing the loop; a task that throws stops the remaining tasks and skips the event.
        ArrayList snapshot = (ArrayList) burstList.clone();
        burstList.clear();

        // run the tasks queued while the service was not yet connected
        for (Object task : snapshot) {
            ((Runnable) task).run();
        }

        // Posted only after every queued task has run.
        EventDispatcher.INSTANCE.post(new ConnectionEvent(1, 1));
    }

    @Override
    public IBinder getServiceBinder() {
        // Null tells callers there is no binder.
        return null;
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
        // The lookup id is built from the path and name by IdUtil.generateId.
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
    }

    @Override
    public boolean clearTask(int id) {
        return this.core.clearTask(id);
    }

    @Override
    public long getLoadedBytes(int id) {
        DownloadModel info = this.core.database.find(id);
        if (info == null) {
            // A task with no record reports 0 loaded bytes, as getStatus reports status 0.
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
        ServiceBridge serviceBridge = ServiceBridge.INSTANCE;
        TaskService queue = (TaskService) serviceBridge.connection;
        // The same LocalConnector requirement as in flushPending applies here.
        if (!(queue instanceof LocalConnector)) {
            queue = null;
        }
        ((LocalConnector) queue).serviceStub = null;
        // Posted after the service stub is detached, paired with the event posted by flushPending.
        EventDispatcher.INSTANCE.post(new ConnectionEvent(2, 1));
    }

    @Override
    public void unregisterCallback(IpcCallback listener) {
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
            // Service.startForeground below takes the id first, so the arguments are swapped.
            return;
        }
        ((MyService) reference.get()).startForeground(id, notification);
    }

    @Override
    public void stopAll() {
        this.core.stopAll();
    }
}
