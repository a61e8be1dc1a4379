/*
 * Drives the password and code login screen under Robolectric against the server held by the
 * LiveApi rule. open builds the activity with a "type" extra that picks the starting tab, and type
 * fills a text field by id. Each test clicks through the validation toasts to a login that
 * finishes the screen and starts MainActivity. The account test checks the employee token and
 * workbench flag saved on MyApplication.appHolder. The code test reads the SMS code from the
 * server's /test/sms endpoint before submitting it.
 */
package com.soldemex.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldemex.android.R;
import com.soldemex.android.base.MyApplication;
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
public class PwdLoginActivityTest {
    @Rule
    public LiveApi api = new LiveApi();

    /**
     * setup() takes the activity through create, start and resume, so views are inflated and click
     * listeners are bound before any click.
     */
    static PwdLoginActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PwdLoginActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PwdLoginActivity.class, intent).setup().get();
    }

    static void type(PwdLoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void accountLoginRefusesEmptyFieldsThenSavesTheEmployee() throws Exception {
        PwdLoginActivity activity = open("account");
        assertEquals("请输入账号", ((EditText) activity.findViewById(R.id.pwd_et_account)).getHint().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pwd_forgot).getVisibility());

        // The first click has both fields empty and the second has only the account filled; the
        // two toasts show the account is checked before the password, so the order of these clicks
        // matters.
        activity.findViewById(R.id.pwd_btn_login).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.pwd_et_account, "wangming");
        activity.findViewById(R.id.pwd_btn_login).performClick();
        assertEquals("请输人密码", ShadowToast.getTextOfLatestToast());

        // A wrong password must give the error toast without finishing the screen; only the
        // second, correct password ends the login.
        type(activity, R.id.pwd_et_password, "654321");
        activity.findViewById(R.id.pwd_btn_login).performClick();
        LiveApi.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.pwd_et_password, "123456");
        activity.findViewById(R.id.pwd_btn_login).performClick();
        LiveApi.waitFor(activity::isFinishing);
        assertFalse(MyApplication.appHolder.getEmpToken().isEmpty());
        assertTrue(MyApplication.appHolder.hasWorkbench());
        // LoginActivityTest.started reads the next activity this screen started, which must be
        // MainActivity.
        assertEquals(MainActivity.class.getName(), LoginActivityTest.started(activity));
    }

    @Test
    public void codeTabRestylesTheFormAndLogsInWithTheSmsCode() throws Exception {
        PwdLoginActivity activity = open("account");
        // Switching to the phone tab sets loginType to "code"; going back to the account tab must
        // restore a plain text input class, compared after masking off the variation bits with
        // TYPE_MASK_CLASS.
        activity.findViewById(R.id.pwd_tab_phone).performClick();
        assertEquals("code", activity.loginType);
        EditText account = activity.findViewById(R.id.pwd_et_account);
        activity.findViewById(R.id.pwd_tab_account).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT, account.getInputType() & InputType.TYPE_MASK_CLASS);
        activity.findViewById(R.id.pwd_tab_phone).performClick();
        assertEquals("请输入电话号码", ((EditText) activity.findViewById(R.id.pwd_et_account)).getHint().toString());
        // In code mode the pwd_forgot view serves as the get-code button; the first test shows it
        // is hidden in account mode.
        TextView getCode = activity.findViewById(R.id.pwd_forgot);
        assertEquals(View.VISIBLE, getCode.getVisibility());

        type(activity, R.id.pwd_et_account, "13800000002");
        getCode.performClick();
        // The countdown label ending in the seconds unit shows the code request was accepted, and
        // only after that does /test/sms have a code to return.
        LiveApi.waitFor(() -> getCode.getText().toString().endsWith("秒"));
        type(activity, R.id.pwd_et_password, api.call("/test/sms?phone=13800000002", null, null).getString("data"));
        activity.findViewById(R.id.pwd_btn_login).performClick();
        LiveApi.waitFor(activity::isFinishing);
        // Code login fills getToken, not the employee token checked in the first test.
        assertFalse(MyApplication.appHolder.getToken().isEmpty());
        assertEquals(MainActivity.class.getName(), LoginActivityTest.started(activity));
    }
}
