/*
 * Drives the instalment flow through real Robolectric activities. An order with two banks and two
 * plans starts the bank list, and picking a row and clicking d starts the rate page with the
 * chosen bank. Picking a plan there and clicking d starts card entry, carrying the order. Each
 * started intent is popped from the shadow and handed to the next buildActivity, so every screen
 * receives exactly what the previous one sent. A second test checks that the tick on the payment
 * bank list follows the last row clicked.
 */
package bank.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.lib.installpay.activity.InstallAddBankCardActivity;
import com.fuiou.pay.lib.installpay.activity.InstallBankListActivity;
import com.fuiou.pay.lib.installpay.activity.InstallRateActivity;
import com.fuiou.pay.lib.model.BankModel;
import com.fuiou.pay.lib.model.RateModel;
import com.soldemex.android.R;

import install.InstallPayModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The instalment lists: rows bound from the order, a pick enables "下一步", which carries it on. */
@RunWith(RobolectricTestRunner.class)
public class BankListAdapterTest {

    @Test
    public void bankAndPlanArePickedAndCarriedToCardEntry() {
        InstallPayModel order = new InstallPayModel();
        order.banks.add(new BankModel("工商银行", "单笔5万", "最低100元", ""));
        order.banks.add(new BankModel("建设银行", "单笔2万", "最低500元", ""));
        order.rates.add(new RateModel("3期", "0.6%"));
        order.rates.add(new RateModel("6期", "0.5%"));
        // The order travels under the key "installPayRaramModel" as written, and the same key is
        // read back from the card-entry intent at the end.
        Intent start = new Intent().putExtra("installPayRaramModel", order);
        InstallBankListActivity banks = Robolectric.buildActivity(InstallBankListActivity.class, start).setup().get();

        // Index 1 binds the second bank, so tv1 and tv2 must show 建设银行 and 单笔2万. A null
        // convertView asks getView for a newly built row.
        View row = banks.e.getView(1, null, banks.list);
        assertEquals("建设银行", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
        assertEquals("单笔2万", ((TextView) row.findViewById(R.id.tv2)).getText().toString());
        // Nothing is picked yet, so d is expected disabled; only the item click at position 1
        // enables it.
        assertFalse(banks.d.isEnabled());
        banks.list.performItemClick(row, 1, 1);
        assertTrue(banks.d.isEnabled());
        // Rebinding the same row after the click must show checkImg, so the pick survives a rebind
        // and is not held only by the clicked view.
        assertEquals(View.VISIBLE, banks.e.getView(1, row, banks.list).findViewById(R.id.checkImg).getVisibility());
        banks.d.performClick();

        // getNextStartedActivity pops the intent that the click on d started. Building
        // InstallRateActivity from that intent checks that the bank chosen at index 1 arrived in
        // f.bank.
        Intent next = shadowOf(banks).getNextStartedActivity();
        assertEquals(InstallRateActivity.class.getName(), next.getComponent().getClassName());
        InstallRateActivity rates = Robolectric.buildActivity(InstallRateActivity.class, next).setup().get();
        assertEquals("建设银行", ((BankModel) rates.f.bank).name);
        // Plan 0 is 3期. Clicking it and then d must forward an order that holds both picks, which
        // the deserialised extra below confirms.
        View plan = rates.e.getView(0, null, rates.list);
        assertEquals("3期", ((TextView) plan.findViewById(R.id.stagesTv)).getText().toString());
        rates.list.performItemClick(plan, 0, 0);
        rates.d.performClick();

        Intent card = shadowOf(rates).getNextStartedActivity();
        assertEquals(InstallAddBankCardActivity.class.getName(), card.getComponent().getClassName());
        InstallPayModel carried = (InstallPayModel) card.getSerializableExtra("installPayRaramModel");
        assertEquals("3期", ((RateModel) carried.rate).stages);
        assertEquals("建设银行", ((BankModel) carried.bank).name);
    }

    @Test
    public void pickedBankMovesTheTick() {
        // Three banks with empty limit texts, since only the names matter for where the tick sits.
        ArrayList<BankModel> list = new ArrayList<>();
        for (String name : new String[]{"工商银行", "建设银行", "农业银行"}) list.add(new BankModel(name, "", "", ""));
        // The list goes in under "banks" as an ArrayList, which is Serializable, so putExtra
        // accepts it.
        Intent start = new Intent().putExtra("banks", list);
        PayBankActivity page = Robolectric.buildActivity(PayBankActivity.class, start).setup().get();
        // Idling the main looper runs any posted work so that getChildAt returns bound rows.
        // Before any click, row 0 carries the tick.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.list.getChildAt(0).findViewById(R.id.checkImg).getVisibility());
        // Clicking position 2 must set selectedIndex to 2, whose item is 农业银行. After another idle,
        // only that row shows checkImg, and row 0 becomes INVISIBLE rather than GONE.
        page.list.performItemClick(page.list.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("农业银行", ((BankModel) page.f.getItem(page.f.selectedIndex)).name);
        assertEquals(View.INVISIBLE, page.list.getChildAt(0).findViewById(R.id.checkImg).getVisibility());
        assertEquals(View.VISIBLE, page.list.getChildAt(2).findViewById(R.id.checkImg).getVisibility());
    }
}
