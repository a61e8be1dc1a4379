/*
 * Lifecycle hooks both stubs implement: binder access, draining queued work, teardown.
 */
package service.binder;

import android.os.IBinder;

public interface ServiceLifecycle {
    IBinder getServiceBinder();

    void flushPending();

    void onDestroy();
}
