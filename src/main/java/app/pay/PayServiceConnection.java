/*
 * A single ServiceConnection type serves two owners, selected by mode. Mode 0 treats owner as a
 * PayServiceBinder, and any other mode treats it as an OpenIdClient. On connect it turns the
 * IBinder into a service interface, stores it on the owner and wakes the thread waiting on the
 * owner's lock. On disconnect it clears the stored service. The owner must have the type the mode
 * implies, or the casts throw ClassCastException.
 */
package app.pay;

import app.core.OpenIdClient;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import openid.OpenIdService;
import openid.OpenIdServiceProxy;
import openid.OpenIdServiceStub;

public final class PayServiceConnection implements ServiceConnection {
    public final int mode;
    public final Object owner;

    public PayServiceConnection(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    /**
     * Holding the binder's lock is required for notifyAll. It also makes the service write visible
     * to the thread woken in bind.
     */
    private final void handleConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (((PayServiceBinder) this.owner).lock) {
            PayServiceBinder binder = (PayServiceBinder) this.owner;
            int i = OnlinePayServiceStub.state;
            OnlinePayService service = null;
            if (iBinder != null) {
                // A non-null result means the binder lives in this process under this descriptor,
                // so it is used directly. Otherwise the binder is wrapped in a proxy that makes
                // IPC calls.
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.huawei.nfc.sdk.service.ICUPOnlinePayService");
                if (queryLocalInterface == null || !(queryLocalInterface instanceof OnlinePayService)) {
                    OnlinePayServiceProxy proxy = new OnlinePayServiceProxy();
                    proxy.remote = iBinder;
                    service = proxy;
                } else {
                    service = (OnlinePayService) queryLocalInterface;
                }
            }
            // A null iBinder leaves service null, so the waiting bind wakes with no service.
            binder.service = service;
            ((PayServiceBinder) this.owner).lock.notifyAll();
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (this.mode) {
            case 0:
                handleConnected(componentName, iBinder);
                return;
            default:
                // Any mode other than 0 reaches this branch.
                OpenIdClient client = (OpenIdClient) this.owner;
                int i2 = OpenIdServiceStub.state;
                OpenIdService openIdService = null;
                if (iBinder != null) {
                    IInterface queryLocalInterface2 = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                    if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof OpenIdService)) {
                        OpenIdServiceProxy proxy = new OpenIdServiceProxy();
                        proxy.remote = iBinder;
                        openIdService = proxy;
                    } else {
                        openIdService = (OpenIdService) queryLocalInterface2;
                    }
                }
                // The field is assigned before the lock is taken. notify then wakes at most one
                // thread waiting on the client's lock, unlike notifyAll in mode 0.
                client.openIdService = openIdService;
                synchronized (((OpenIdClient) this.owner).lock) {
                    ((OpenIdClient) this.owner).lock.notify();
                }
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.mode) {
            case 0:
                // Waking waiters lets a bind blocked on lock return with service null instead of
                // waiting on.
                synchronized (((PayServiceBinder) this.owner).lock) {
                    PayServiceBinder binder = (PayServiceBinder) this.owner;
                    binder.service = null;
                    binder.lock.notifyAll();
                }
                return;
            // This branch only clears the field. It neither locks nor notifies.
            default:
                ((OpenIdClient) this.owner).openIdService = null;
                return;
        }
    }
}
