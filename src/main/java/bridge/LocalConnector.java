/*
 * Implements TaskService over a stub that appears once the in-process service is up. Until then,
 * queries answer as though nothing runs, and starts are queued for replay.
 */
package bridge;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import app.task.TaskService;
import app.util2.AppUtils;
import ipc.DownloadServiceStub;
import service.binder.MyService;

/**
 * The connection to the download service in the app's own process. serviceStub is the service's
 * stub once it runs (LocalServiceStub.flushPending sets it); starts asked for before that wait in
 * pendingTasks and run on connection.
 */
public final class LocalConnector implements TaskService {
    public volatile DownloadServiceStub serviceStub;
    public final ArrayList pendingTasks = new ArrayList();

    @Override
    public boolean start(final String url, final String path, final boolean asDirectory) {
        // The volatile field is read once so that the null check and the call use the same stub.
        DownloadServiceStub service = serviceStub;
        if (service == null) {
            AppUtils.warnServiceNotConnected("request start the task([" + url + "], [" + path + "])");
            // The queued Runnable calls start again, so a stub that is still null at replay queues
            // the request once more; the caller sees false even though the task may start later.
            pendingTasks.add((Runnable) () -> start(url, path, asDirectory));
            return false;
        }
        service.start(url, path, asDirectory, 0, 0, 0, false, null, false);
        return true;
    }

    @Override
    public void bind(Context context) {
        // Only starts the service; the connection arrives later when serviceStub is set, not
        // through a binding here.
        context.startService(new Intent(context, MyService.class));
    }

    @Override
    public boolean isConnected() {
        return serviceStub != null;
    }

    @Override
    public byte getStatus(int id) {
        DownloadServiceStub service = serviceStub;
        // With no stub, every id reports status 0 and isRunning reports false.
        return service == null ? 0 : service.getStatus(id);
    }

    @Override
    public boolean isRunning(int id) {
        DownloadServiceStub service = serviceStub;
        return service != null && service.isRunning(id);
    }
}
