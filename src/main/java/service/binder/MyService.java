/*
 * Forwards each lifecycle callback to a ServiceLifecycle picked once in onCreate. onCreate must
 * run first, since onStartCommand, onBind and onDestroy all dereference handler, which is null
 * until then. Both stubs get a weak reference to the service and the same new FileDownloadManager,
 * so the service itself keeps no download state.
 */
package service.binder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.lang.ref.WeakReference;

import app.download.FileDownloadManager;
import app.util2.SharedHolder;

/**
 * The download service. It runs the download core through LocalServiceStub when the service is
 * in-process (SharedHolder.instance.enabled), else through ForegroundServiceStub's binder.
 */
public class MyService extends Service {
    public ServiceLifecycle handler;

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloadManager core = new FileDownloadManager();
        handler = SharedHolder.instance.enabled
                ? new LocalServiceStub(new WeakReference(this), core)
                : new ForegroundServiceStub(new WeakReference(this), core);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.flushPending();
        // With START_NOT_STICKY the system does not recreate a killed service until another start
        // request arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return handler.getServiceBinder();
    }

    @Override
    public void onDestroy() {
        handler.onDestroy();
        super.onDestroy();
    }
}
