/*
 * Implements the open-ID interface around a binder set after construction.
 */
package openid;

import android.os.IBinder;

/** Calls a remote open-ID service through its binder, set right after construction. */
public final class OpenIdServiceProxy implements OpenIdService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        // Null until remote is assigned.
        return remote;
    }
}
