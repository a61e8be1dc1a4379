/*
 * Checks that the WeChat button on each login screen ends with a signed-in user and MainActivity,
 * with the WeChat side faked through UMShareAPI.setWeChatAccount. wechat installs a profile map
 * for an openid, or null for no account. logsIn clears the login, taps the button and asserts the
 * success toast, the non-guest state and the MainActivity intent. stop resets the fake after each
 * test so an account never carries over to the next one.
 */
package com.soldemex.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.soldemex.android.R;
import com.soldemex.android.ui.MainActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import app.mine.LiveApi;
import common.AuthUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @Rule
    public LiveApi api = new LiveApi();

    @After
    public void stop() {
        UMShareAPI.setWeChatAccount(null);
    }

    /**
     * A null openId stands for an authorization that yields nothing; otherwise unionid is built
     * from the openid, so "wx-open-1001" gives "u-wx-open-1001".
     */
    static void wechat(String openId) {
        UMShareAPI.setWeChatAccount(openId == null ? null
                : Map.of("openid", openId, "unionid", "u-" + openId, "name", "微信用户", "iconurl", ""));
    }

    /** Taps the screen's WeChat button and checks the login that follows. */
    Intent logsIn(Activity activity, int wechatButton, String openId) throws Exception {
        // Clearing first makes every call start as a guest, so the isGuest check proves that this
        // tap signed in and not an earlier one.
        AuthUtils.clearLogin();
        wechat(openId);
        activity.findViewById(wechatButton).performClick();
        LiveApi.waitFor(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AuthUtils.isGuest());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    @Test
    public void everyScreenLogsInThroughWeChat() throws Exception {
        // All five screens reuse one openid, so the later logins reach the account the first one
        // made; PwdLoginActivity is opened in its code mode.
        logsIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.login_btn_wechat, "wx-open-1001");
        logsIn(Robolectric.buildActivity(AuthcodeLoginActivity.class).setup().get(), R.id.layoutWeChatLogin, "wx-open-1001");
        logsIn(Robolectric.buildActivity(EmployeeLoginActivity.class).setup().get(), R.id.login_btn_wechat, "wx-open-1001");
        logsIn(Robolectric.buildActivity(BindWeChatActivity.class).setup().get(), R.id.bind_wechat_btn, "wx-open-1001");
        Intent pwd = new Intent(RuntimeEnvironment.getApplication(), PwdLoginActivity.class).putExtra("type", "code");
        logsIn(Robolectric.buildActivity(PwdLoginActivity.class, pwd).setup().get(), R.id.pwd_btn_wechat, "wx-open-1001");
    }

    @Test
    public void aNewWeChatUserIsSentOnToBindAPhone() throws Exception {
        // The home screen is built before the login, so a MainActivity already exists when the
        // login's intent is delivered.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Intent main = logsIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.login_btn_wechat, "wx-open-new");
        // An openid the server has not seen before gives bindPhone "false" on the main intent.
        assertEquals("false", main.getStringExtra("bindPhone"));
        // One main screen: the login lands on the one there is (clearing the login screens), which goes on to the bind
        ActivityInfo info = home.get().getPackageManager().getActivityInfo(main.getComponent(), 0);
        // With singleTask launch mode the intent goes to the existing MainActivity instead of
        // creating a second one, which is why the test replays it through home.newIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        home.newIntent(main);
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutWeChatTheLoginIsRefusedWithAToast() {
        AuthUtils.clearLogin();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        wechat(null);
        login.findViewById(R.id.login_btn_wechat).performClick();
        // Idling the main looper runs the posted callbacks, so the failure toast is shown before
        // it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        // After a failed authorization the user must stay a guest and the login screen must stay
        // open.
        assertTrue(AuthUtils.isGuest());
        assertFalse(login.isFinishing());
    }
}
