/*
 * Drives MineFragment end to end against the LiveApi rule: each test logs in, attaches the
 * fragment to a fresh host activity, waits on the main looper for the answers to fill the view,
 * then clicks rows and checks the started activity, toasts, dialogs, clipboard and stored
 * preferences. started turns the next Intent into one string so each click is checked with one
 * assert. The last two tests build UserInfoCallback with a fragment that was never attached,
 * covering replies that arrive after the view is gone.
 */
package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.soldemex.android.R;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.antifraud.activity.WebViewActivity;
import com.soldemex.android.ui.login.LoginActivity;
import com.soldemex.android.ui.login.bean.UserBean;
import com.soldemex.android.ui.mine.activity.ComplaintFeedbackActivity;
import com.soldemex.android.ui.mine.activity.MinePointsActivity;
import com.soldemex.android.ui.mine.activity.SetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.SelectColumnDialog;
import common.AuthUtils;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public LiveApi api = new LiveApi();
    /**
     * Kept so started can read the activities launched from it; every call to show replaces it.
     */
    g.AppCompatActivity host;

    MineFragment show() {
        // The app's host (MainActivity) is a g.AppCompatActivity; the login prompt needs one.
        host = Robolectric.buildActivity(g.AppCompatActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow attaches the fragment at once, so its binding can be used as soon as show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    String started() {
        Intent next = shadowOf(host).getNextStartedActivity();
        // The result is the class name, then :title when a title extra exists, then :url only when
        // the url carries token=; each read consumes one start, and with no start pending
        // getComponent fails on null.
        return next.getComponent().getClassName() + (next.hasExtra("title") ? ":" + next.getStringExtra("title") : "")
                + (next.hasExtra("url") && next.getStringExtra("url").contains("token=") ? ":" + next.getStringExtra("url") : "");
    }

    @Test
    public void memberSeesProfileAndEachRowDoesItsJob() throws Exception {
        UserBean user = api.loginByPhone("13800000001");
        MineFragment f = show();
        // Waiting on the name lets the profile answer land, after which the id can be read without
        // waiting.
        LiveApi.waitFor(() -> "小安".contentEquals(f.binding.mineUserName.getText()));
        assertEquals("1001", f.binding.mineUserId.getText().toString());
        LiveApi.waitFor(() -> "我的积分 0".contentEquals(f.binding.minePointsText.getText()));

        f.binding.mineRefresh.performClick();
        assertEquals(MinePointsActivity.class.getName(), started());
        f.binding.layoutFxKk.performClick();
        assertEquals(SetActivity.class.getName(), started());
        f.binding.mineAppQualification.performClick();
        assertEquals(ComplaintFeedbackActivity.class.getName(), started());
        f.binding.mineAppCourseData.performClick();
        assertEquals(WebViewActivity.class.getName() + ":关于我们", started());
        // Each of these rows must only show the same toast; the toast record is reset first so the
        // check sees this row's toast and not the last one.
        for (android.view.View row : new android.view.View[]{f.binding.mineAppPointsMall, f.binding.layoutXcx,
                f.binding.layoutApp, f.binding.mineAppSettings, f.binding.mineAppWallet}) {
            ShadowToast.reset();
            row.performClick();
            assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        }
        // Points are earned outside the fragment, so clicking the role tag is what brings the
        // label from 0 to 10.
        api.earnPoints(user.getToken());
        f.binding.mineRoleTag.performClick();
        LiveApi.waitFor(() -> "我的积分 10".contentEquals(f.binding.minePointsText.getText()));

        f.binding.layoutYgFx.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        f.binding.mineLogoutExit.performClick();
        assertTrue(AuthUtils.isGuest());
        assertEquals(LoginActivity.class.getName(), started());
        f.refreshUi();
        assertEquals("去登录", f.binding.mineUserName.getText().toString());
        // A guest's complaint row only asks to log in.
        f.binding.mineAppQualification.performClick();
        // Idling lets the posted login prompt show before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The guest's click shows the prompt but starts no activity.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void employeeSwitchesDepartmentAccount() throws Exception {
        UserBean login = api.loginByAccount("wangming", "123456");
        MineFragment f = show();
        // The account screen is read once the user field is filled rather than by polling a label.
        LiveApi.waitFor(() -> f.user != null);
        assertEquals("反诈中心", f.binding.textBm.getText().toString());
        String web = WebViewActivity.class.getName() + ":https://h5.app.example/#/";
        f.binding.mineWorkbench.performClick();
        assertEquals(web + "?token=" + login.getEmpToken(), started());

        f.binding.mineCopyId.performClick();
        SelectColumnDialog dialog = (SelectColumnDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rvList);
        // Row 1 picks the second account, matched below with getEmpUserList().get(1).
        rows.getChildAt(1).performClick();

        assertTrue(!dialog.isShowing());
        assertEquals("社区服务部", f.binding.textBm.getText().toString());
        assertEquals("E2002", f.binding.mineUserId.getText().toString());
        UserBean chosen = login.getEmpUserList().get(1);
        // The chosen account's empToken is stored under emptoken in the default shared
        // preferences.
        assertEquals(chosen.getEmpToken(), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("emptoken", ""));
        // The organisation pages now carry the chosen account's token.
        String org = web + "pages/profileUser/org-manage/";
        f.binding.mineAppAbout.performClick();
        assertEquals(org + "user-invitation/index?token=" + chosen.getEmpToken(), started());
        f.binding.mineAppComplaints.performClick();
        assertEquals(org + "camp-shareBind/index?token=" + chosen.getEmpToken(), started());
        f.binding.mineAppAddress.performClick();
        assertEquals(org + "camp-list/index?token=" + chosen.getEmpToken(), started());
        // The server is polled too, until it reports the chosen account; the lambda wraps checked
        // exceptions in AssertionError to fit BooleanSupplier.
        LiveApi.waitFor(() -> {
            try {
                return "E2002".equals(api.call("/api/member/auth/account/list", login.getToken(), null).getJSONObject("data").getString("userId"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void loggingOutElsewhereHidesTheCopyIconAndPointsCard() throws Exception {
        api.loginByAccount("wangming", "123456");
        MineFragment f = show();
        LiveApi.waitFor(() -> f.user != null);
        // The login is cleared outside the fragment, so refreshUi must be called by hand to show
        // the logged-out state.
        AuthUtils.clearLogin();
        f.refreshUi();
        assertEquals(android.view.View.GONE, f.binding.mineCopyId.getVisibility());
        assertEquals(android.view.View.GONE, f.binding.minePointsCard.getVisibility());
    }

    @Test
    public void loggingOutElsewhereDropsTheLoadedAvatar() throws Exception {
        api.loginByPhone("13800000001");
        MineFragment f = show();
        f.binding.mineAvatar.setImageResource(R.mipmap.ic_default_header); // as a loaded avatar
        AuthUtils.clearLogin();
        f.refreshUi();
        assertEquals(null, f.binding.mineAvatar.getDrawable());
    }

    @Test
    public void pointsReplyAfterTheViewIsGoneIsIgnored() {
        // Mode 1 carries points; with no view attached, the test passes only if onSuccess returns
        // without throwing.
        new UserInfoCallback(new MineFragment(), 1).onSuccess("{totalScoreBalance:'10'}", "ok");
    }

    @Test
    public void accountReplyAfterTheViewIsGoneIsStillSaved() {
        // Mode 2 carries an account, whose empToken must still reach MyApplication.appHolder with
        // no view attached.
        new UserInfoCallback(new MineFragment(), 2).onSuccess("{userName:'王明',userId:'E2002',empToken:'t2'}", "ok");
        assertEquals("t2", MyApplication.appHolder.getEmpToken());
    }
}
