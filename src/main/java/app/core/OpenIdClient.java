/*
 * Holds a lock, the service reference and a PayServiceConnection made with mode 1 and this client,
 * all in public fields.
 */
package app.core;

import app.pay.PayServiceConnection;
import openid.OpenIdService;

/**
 * Client of the device's open-ID service: connection (PayServiceConnection mode 1) sets
 * openIdService and wakes the threads waiting on lock.
 */
public final class OpenIdClient {
    public final Object lock = new Object();
    public OpenIdService openIdService;
    public final PayServiceConnection connection = new PayServiceConnection(1, this);
}
