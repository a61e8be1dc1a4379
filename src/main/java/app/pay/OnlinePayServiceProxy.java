/*
 * Client-side Binder proxy for a remote pay service. The caller sets remote first, then
 * isUnionPayAvailable sends one query over it and turns the int in the reply into a boolean.
 */
package app.pay;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OnlinePayServiceProxy implements OnlinePayService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean isUnionPayAvailable() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            // The interface token must match the descriptor the remote side checks, and a single
            // string argument follows it.
            obtain.writeInterfaceToken("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
            obtain.writeString("UNIONONLINEPAY");
            // Transaction code 1 with flags 0 is a two-way call, so transact blocks until the
            // reply parcel is filled.
            this.remote.transact(1, obtain, obtain2, 0);
            // readException rethrows any exception the remote side wrote, before the result is
            // read.
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
