/*
 * bind asks the system to bind MyService with BIND_AUTO_CREATE, and the connection callbacks then
 * set or clear service. Each method reads service once into a local, so a disconnect between the
 * null check and the call cannot cause a NullPointerException. Before a connection exists, start
 * warns and returns false, getStatus returns 0 and isRunning returns false. Nothing is queued for
 * later.
 */
package app.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.util2.AppUtils;
import ipc.DownloadServiceStub;
import service.binder.MyService;

/**
 * The connection to the download service through its binder (ForegroundServiceStub).
 */
public final class BoundTaskService implements TaskService, ServiceConnection {
    /**
     * volatile because the connection callbacks run on the main thread, while callers may read the
     * field from other threads.
     */
    public volatile DownloadServiceStub service;

    @Override
    public boolean start(String url, String path, boolean asDirectory) {
        DownloadServiceStub stub = service;
        if (stub == null) {
            AppUtils.warnServiceNotConnected("request start the task([" + url + "], [" + path + "])");
            return false;
        }
        // Only url, path and the directory flag come from the caller. The remaining arguments are
        // fixed at zero, false and null.
        stub.start(url, path, asDirectory, 0, 0, 0, false, null, false);
        return true;
    }

    @Override
    public void bind(Context context) {
        context.bindService(new Intent(context, MyService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    @Override
    public byte getStatus(int id) {
        DownloadServiceStub stub = service;
        return stub == null ? 0 : stub.getStatus(id);
    }

    @Override
    public boolean isRunning(int id) {
        DownloadServiceStub stub = service;
        return stub != null && stub.isRunning(id);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = DownloadServiceStub.asInterface(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
