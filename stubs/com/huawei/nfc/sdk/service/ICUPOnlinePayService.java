package com.huawei.nfc.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Huawei Wallet's AIDL interface (action com.huawei.nfc.action.OPEN_AIDL_API_PAY):
 * transaction 1 asks whether a pay type (UNIONONLINEPAY) is available; the reply is an int, 1 yes.
 * A wallet serves it by extending Stub.
 */
public interface ICUPOnlinePayService extends IInterface {
    String DESCRIPTOR = "com.huawei.nfc.sdk.service.ICUPOnlinePayService";

    boolean isAvailable(String payType) throws RemoteException;

    abstract class Stub extends Binder implements ICUPOnlinePayService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            boolean available = isAvailable(data.readString());
            reply.writeNoException();
            reply.writeInt(available ? 1 : 0);
            return true;
        }
    }
}
