/*
 * A binder interface with one remote query, which throws RemoteException when the remote call
 * fails.
 */
package app.pay;

import android.os.IInterface;
import android.os.RemoteException;

/** The wallet's online pay service (AIDL com.huawei.nfc.sdk.service.ICUPOnlinePayService). */
public interface OnlinePayService extends IInterface {
    boolean isUnionPayAvailable() throws RemoteException;
}
