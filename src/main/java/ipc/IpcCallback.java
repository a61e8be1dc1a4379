/*
 * The listener side of the download service, handed to registerCallback and unregisterCallback on
 * the stub.
 */
package ipc;

import android.os.IInterface;
import android.os.RemoteException;

import message.StatusMessage;

/**
 * A download service client's callback: told every task status message.
 */
public interface IpcCallback extends IInterface {
    /**
     * Declared with RemoteException, as a binder call can fail.
     */
    void onMessage(StatusMessage message) throws RemoteException;
}
