/*
 * Tests service binding for the wallet payment check and the OpenID client under Robolectric.
 * bindOffMainThread runs the blocking bind on a worker while the test thread keeps idling the main
 * looper, where connection callbacks are delivered, so bind can return. A bound wallet's answer
 * must show through the service wrapper; an unbindable action must leave service null and report 0
 * to the callback. The OpenID test parks a thread on client.lock to show that onServiceConnected
 * sets openIdService and wakes waiters.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;

import app.core.OpenIdClient;

import alipay.PayResultCallback;

import com.huawei.nfc.sdk.service.ICUPOnlinePayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Huawei wallet check: bind() waits for the wallet; its answer, or a failed bind, is reported. */
@RunWith(RobolectricTestRunner.class)
public class PayServiceBinderTest {
    private static final String ACTION = "com.huawei.nfc.action.OPEN_AIDL_API_PAY";

    private static void bindOffMainThread(PayServiceBinder binder) throws Exception {
        Thread worker = new Thread(() -> PayServiceBinder.bind(binder));
        worker.start();
        // join(10) returns within 10 ms so each pass can idle the looper again; the last idle
        // flushes anything the worker posted just before it ended.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindReportsTheWalletsAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final String[] asked = new String[1];
        ICUPOnlinePayService.Stub wallet = new ICUPOnlinePayService.Stub() {
            @Override
            public boolean isAvailable(String payType) {
                asked[0] = payType;
                return true;
            }
        };
        // The bind intent must match this action and package for Robolectric to hand back the
        // stub.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage("com.huawei.wallet"),
                new ComponentName("com.huawei.wallet", "WalletService"), wallet);
        PayServiceBinder binder = new PayServiceBinder(app);
        bindOffMainThread(binder);
        assertTrue(binder.service.isUnionPayAvailable());
        // The availability check must ask the remote with the pay type UNIONONLINEPAY and return
        // its answer.
        assertEquals("UNIONONLINEPAY", asked[0]);
    }

    @Test
    public void openIdConnectionWrapsTheRemoteServiceAndWakesTheWaiter() throws Exception {
        OpenIdClient client = new OpenIdClient();
        Binder remote = new Binder();
        Thread waiter = new Thread(() -> {
            synchronized (client.lock) {
                try {
                    while (client.openIdService == null) client.lock.wait();
                } catch (InterruptedException e) {
                }
            }
        });
        waiter.start();
        while (waiter.getState() != Thread.State.WAITING) Thread.sleep(1);
        client.connection.onServiceConnected(new ComponentName("com.heytap.openid", "IdentifyService"), remote);
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        // The wrapper's asBinder must be the very binder passed in, and a disconnect must clear
        // it.
        assertSame(remote, client.openIdService.asBinder());
        client.connection.onServiceDisconnected(null);
        assertNull(client.openIdService);
    }

    @Test
    public void failedBindReportsZeroToTheCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the action unbindable, bindService fails, so no connection callback ever arrives.
        shadowOf(app).declareActionUnbindable(ACTION);
        PayServiceBinder binder = new PayServiceBinder(app);
        binder.callback = new PayResultCallback();
        bindOffMainThread(binder);
        assertNull(binder.service);
        assertEquals(0, binder.callback.result);
    }
}
