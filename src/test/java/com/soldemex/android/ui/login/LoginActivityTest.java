/*
 * Checks the navigation of the two login hubs. The phone button opens SMS-code login, the employee
 * switch opens the employee hub, and back closes the hub. The employee hub opens PwdLoginActivity
 * with type "account" or "code", and its own switch closes it.
 */
package com.soldemex.android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soldemex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Pops the next started intent from the activity's shadow and returns its class name, or null
     * when nothing was started. Each call consumes one intent, so callers read them in the order
     * they were started.
     */
    static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void hubOpensPhoneAndEmployeeLoginAndBackCloses() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.login_btn_phone).performClick();
        assertEquals(AuthcodeLoginActivity.class.getName(), started(activity));
        activity.findViewById(R.id.login_switch_employee).performClick();
        assertEquals(EmployeeLoginActivity.class.getName(), started(activity));

        activity.findViewById(R.id.login_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void employeeHubOpensPasswordLoginInEachModeAndSwitchCloses() {
        EmployeeLoginActivity activity = Robolectric.buildActivity(EmployeeLoginActivity.class).setup().get();

        // One PwdLoginActivity serves both modes, told apart only by the type extra: "account"
        // from the account button and "code" from the phone button.
        activity.findViewById(R.id.login_account).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PwdLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("account", next.getStringExtra("type"));
        activity.findViewById(R.id.login_btn_phone).performClick();
        assertEquals("code", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));

        activity.findViewById(R.id.login_switch_employee).performClick();
        assertTrue(activity.isFinishing());
    }
}
