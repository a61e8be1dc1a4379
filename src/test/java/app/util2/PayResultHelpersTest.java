/*
 * Checks DispatchHolder.showBankPayment on a PayBankActivity. With the last flag false, a message
 * or result code ends in a toast. With it true, a loading dialog shows, the order is queried, and
 * the page finishes with pay_result set to unpaid. handlePayResult hands a result to a given
 * holder, which shows it once.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.DispatchHolder;

import com.fuiou.pay.lib.bank.activity.PayBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bank picker's pay result: a code shown as its message, a cancel ending in the query. */
@RunWith(RobolectricTestRunner.class)
public class PayResultHelpersTest {

    @Test
    public void resultCodeIsShownAsItsMessage() {
        PayBankActivity page = Robolectric.buildActivity(PayBankActivity.class).setup().get();
        DispatchHolder result = new DispatchHolder(0, page);
        // An empty message falls back to the text for the code, so "2" and "8000" each show their
        // own message.
        result.showBankPayment("", "2", false);
        assertEquals("交易取消", ShadowToast.getTextOfLatestToast());
        result.showBankPayment("", "8000", false);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A non-empty message is shown as it is, whatever the code.
        result.showBankPayment("余额不足", "1", false);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // Handed a listener, the result is shown once, by the listener's page
        int shown = ShadowToast.shownToastCount();
        // Exactly one more toast is expected, and the page stays open.
        AppUtils.handlePayResult(page, result, "", "2");
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertFalse(page.isFinishing());
    }

    @Test
    public void cancelQueriesTheOrderAndClosesUnpaid() {
        PayBankActivity page = Robolectric.buildActivity(PayBankActivity.class).setup().get();
        // A null message and code with the flag true take the query path instead of showing a
        // toast.
        new DispatchHolder(0, page).showBankPayment(null, null, true);
        assertTrue(page.loadingDialog.isShowing());
        // Idling the looper lets the query finish, which closes the page and sets its result.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals("unpaid", shadowOf(page).getResultIntent().getStringExtra("pay_result"));
    }
}
