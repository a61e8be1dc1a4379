/*
 * Checks that PayPresenter.post, called from a worker thread, delivers through the main looper:
 * after join the post has happened, idling the main looper runs the delivery, and the very same
 * PayMessage object reaches the listener exactly once.
 */
package pay.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paycore.PayMessage;
import paycore.PayPresenter;

/** Type 1: a pay result posted from another thread reaches the presenter's listener on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMessageHandlerTest {

    @Test
    public void presenterResultReachesItsListener() throws Exception {
        PayPresenter presenter = new PayPresenter();
        ArrayList<PayMessage> told = new ArrayList<>();
        presenter.listener = told::add;
        PayMessage paid = new PayMessage("0000", "支付成功");
        Thread worker = new Thread(() -> presenter.post(paid));
        worker.start();
        // join guarantees that post has returned before the idle, so the idle finds the queued
        // delivery.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, told.size());
        assertSame(paid, told.get(0));
    }
}
