/*
 * Covers two card pages. The first feeds the card field a 12-digit number and then a 19-digit one.
 * It checks that digits are regrouped in fours and that the next button enables once there is
 * input. The short number must be refused with a toast and no navigation; the long one must start
 * InstallVerifyInfoActivity with an InstallPayModel whose cardNo has the spaces stripped. The
 * second test walks the verify page's checks in order (code requested, phone valid, agreement
 * checked), then pays, and the page finishes with the result "unpaid".
 */
package pay.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fuiou.pay.lib.installpay.activity.InstallAddBankCardActivity;
import com.fuiou.pay.lib.installpay.activity.InstallVerifyInfoActivity;

import install.InstallPayModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Card entry and verify on the Fuiou stand-ins: grouping, checks, code countdown and payment. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTextWatcherTest {

    @Test
    public void cardNumberIsGroupedAndCheckedBeforeVerify() {
        InstallAddBankCardActivity page = Robolectric.buildActivity(InstallAddBankCardActivity.class).setup().get();
        // The button starts disabled while the field is empty.
        assertFalse(page.nextButton.isEnabled());
        page.cardNumberInput.setText("622202020011");
        // The 12 digits split into three groups of four joined by single spaces, with no trailing
        // space.
        assertEquals("6222 0202 0011", page.cardNumberInput.getText().toString());
        assertTrue(page.nextButton.isEnabled());
        page.nextButton.performClick();
        assertEquals("请输入正确卡号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        page.cardNumberInput.setText("6222020200112233445");
        // 19 digits give four groups of four and a last group of three.
        assertEquals("6222 0202 0011 2233 445", page.cardNumberInput.getText().toString());
        page.nextButton.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(InstallVerifyInfoActivity.class.getName(), next.getComponent().getClassName());
        InstallPayModel order = (InstallPayModel) next.getSerializableExtra("installPayRaramModel");
        assertEquals("6222020200112233445", order.cardNo);
    }

    @Test
    public void verifySendsCodeCountsDownAndPaysUnpaid() {
        InstallVerifyInfoActivity page = Robolectric.buildActivity(InstallVerifyInfoActivity.class).setup().get();
        page.payButton.performClick();
        assertEquals("请点击获取验证码", ShadowToast.getTextOfLatestToast());
        page.sendCodeButton.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        page.phoneInput.setText("13800138000");
        page.sendCodeButton.performClick();
        // idle runs what sending the code posted, without moving the clock on, so the label shows
        // the first countdown value and the button is disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59秒", page.sendCodeButton.getText().toString());
        assertFalse(page.sendCodeButton.isEnabled());

        // With a code now sent, the same click fails on the agreement instead, which shows the
        // checks run in a fixed order.
        page.payButton.performClick();
        assertEquals("请先同意《支付服务协议》", ShadowToast.getTextOfLatestToast());
        page.agreeCheckbox.performClick();
        page.codeInput.setText("123456");
        page.payButton.performClick();
        assertTrue(page.isFinishing());
        assertEquals("unpaid", shadowOf(page).getResultIntent().getStringExtra("pay_result"));
    }
}
