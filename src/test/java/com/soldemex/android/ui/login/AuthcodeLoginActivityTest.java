/*
 * Drives SMS-code login against the live test API. Requesting a code starts a countdown on the
 * button, and logging in with the code the API issued stores a token, finishes the activity and
 * starts MainActivity. Once the countdown has run out, the button is restored. A second test
 * checks that a short phone number, and a three-digit code, are refused by toast with nothing
 * finished or started.
 */
package com.soldemex.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.soldemex.android.R;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.MainActivity;

import java.time.Duration;

import app.mine.LiveApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthcodeLoginActivityTest {
    @Rule
    public LiveApi api = new LiveApi();
    AuthcodeLoginActivity activity;

    @Before
    public void open() throws Exception {
        activity = Robolectric.buildActivity(AuthcodeLoginActivity.class).setup().get();
    }

    /**
     * Sets the text directly on the EditText found by id; no key events are sent.
     */
    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void codeStartsTheCountdownAndLoginSavesTheUserAndOpensMain() throws Exception {
        TextView getCode = activity.findViewById(R.id.textGetCode);
        type(R.id.editPhone, "13800000001");
        getCode.performClick();
        // A label ending in 秒 shows that the countdown is running, and the button stays disabled
        // while it runs.
        LiveApi.waitFor(() -> getCode.getText().toString().endsWith("秒"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(getCode.isEnabled());

        // The code is read back from the API's /test/sms endpoint for that phone, so the test
        // types exactly the code that was issued.
        type(R.id.editAuthCode, api.call("/test/sms?phone=13800000001", null, null).getString("data"));
        activity.findViewById(R.id.layoutLogin).performClick();
        LiveApi.waitFor(activity::isFinishing);
        // A non-empty token in appHolder shows that the session was stored. started pops the one
        // intent the login launched.
        assertFalse(MyApplication.appHolder.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(), LoginActivityTest.started(activity));

        // Advancing the looper 121 seconds lets the countdown run out, after which the label reads
        // 获取验证码 again and the button is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void refusesABadPhoneAndAShortCodeWithoutAsking() {
        type(R.id.editPhone, "1380000");
        // 1380000 has only seven digits, so the phone check refuses it. With a valid phone, the
        // three-digit code fails the code check instead.
        activity.findViewById(R.id.layoutLogin).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        type(R.id.editPhone, "13800000001");
        type(R.id.editAuthCode, "123");
        activity.findViewById(R.id.layoutLogin).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(LoginActivityTest.started(activity));
    }
}
