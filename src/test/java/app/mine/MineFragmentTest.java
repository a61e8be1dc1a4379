package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soldemex.android.R;
import com.soldemex.android.ui.antifraud.activity.WebViewActivity;
import com.soldemex.android.ui.login.LoginActivity;
import com.soldemex.android.ui.login.bean.UserBean;
import com.soldemex.android.ui.mine.activity.ComplaintFeedbackActivity;
import com.soldemex.android.ui.mine.activity.MinePointsActivity;
import com.soldemex.android.ui.mine.activity.SetActivity;

import org.junit.After;
import org.junit.Before;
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
    LiveApi api;
    FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        api = new LiveApi();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    MineFragment show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    String started() {
        Intent next = shadowOf(host).getNextStartedActivity();
        return next.getComponent().getClassName() + (next.hasExtra("title") ? ":" + next.getStringExtra("title") : "");
    }

    @Test
    public void memberSeesProfileAndEachRowDoesItsJob() throws Exception {
        api.loginByPhone("13800000001");
        MineFragment f = show();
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
        f.binding.mineAppWallet.performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

        f.binding.layoutYgFx.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        f.binding.mineLogoutExit.performClick();
        assertTrue(AuthUtils.isGuest());
        assertEquals(LoginActivity.class.getName(), started());
        f.refreshUi();
        assertEquals("去登录", f.binding.mineUserName.getText().toString());
    }

    @Test
    public void employeeSwitchesDepartmentAccount() throws Exception {
        UserBean login = api.loginByAccount("wangming", "123456");
        MineFragment f = show();
        LiveApi.waitFor(() -> f.user != null);
        assertEquals("反诈中心", f.binding.textBm.getText().toString());

        f.binding.mineCopyId.performClick();
        SelectColumnDialog dialog = (SelectColumnDialog) ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rvList);
        rows.getChildAt(1).performClick();

        assertTrue(!dialog.isShowing());
        assertEquals("社区服务部", f.binding.textBm.getText().toString());
        assertEquals("E2002", f.binding.mineUserId.getText().toString());
        UserBean chosen = login.getEmpUserList().get(1);
        assertEquals(chosen.getEmpToken(), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("emptoken", ""));
        LiveApi.waitFor(() -> {
            try {
                return "E2002".equals(api.call("/api/member/auth/account/list", login.getToken(), null).getJSONObject("data").getString("userId"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
