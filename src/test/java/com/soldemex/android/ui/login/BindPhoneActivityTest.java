/*
 * Checks phone binding. MainActivity started with bindPhone "false" must send the user to
 * BindPhoneActivity. Binding the employee phone with the SMS code from the API must then toast
 * 绑定成功, start MainActivity and set the employee flag in default preferences.
 */
package com.soldemex.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soldemex.android.R;
import com.soldemex.android.ui.MainActivity;

import app.mine.LiveApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    @Rule
    public LiveApi api = new LiveApi();

    @Test
    public void mainSendsAnUnboundUserHereAndBindingStoresTheEmployeeFlag() throws Exception {
        // member 1002 owns the employee phone; its session starts without the employee flag
        api.loginByPhone("13800000002");
        // The flag is forced to false first, so finding it true at the end can only come from the
        // binding.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("employee", false).commit();
        // The extra is the string "false"; with it, MainActivity must start BindPhoneActivity
        // straight from setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("bindPhone", "false");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(BindPhoneActivity.class.getName(), LoginActivityTest.started(main));

        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editPhone)).setText("13800000002");
        TextView getCode = activity.findViewById(R.id.textGetCode);
        getCode.performClick();
        LiveApi.waitFor(() -> getCode.getText().toString().endsWith("秒"));
        // The code is fetched only once the countdown shows, which means the send request has
        // completed.
        String code = api.call("/test/sms?phone=13800000002", null, null).getString("data");
        ((EditText) activity.findViewById(R.id.editAuthCode)).setText(code);
        activity.findViewById(R.id.layoutLogin).performClick();
        // Binding ends asynchronously, so the test waits for the activity to finish before
        // checking the toast, the next activity and the flag.
        LiveApi.waitFor(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), LoginActivityTest.started(activity));
        assertTrue(prefs.getBoolean("employee", false));
    }
}
