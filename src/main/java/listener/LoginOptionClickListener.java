/*
 * Serves the login screen's option buttons: each button gets its own listener, and the kind fixed
 * at construction picks what a tap does. The actions are finishing the login activity, opening
 * employee or auth-code login, or asking the share API for SHARE_MEDIA.WEIXIN platform info.
 */
package listener;

import android.view.View;

import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.login.AuthcodeLoginActivity;
import com.soldemex.android.ui.login.EmployeeLoginActivity;
import com.soldemex.android.ui.login.LoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Click listener
 */
public final class LoginOptionClickListener implements View.OnClickListener {

    public final LoginActivity activity;
    /**
     * Set once per button, so one class covers every option without subclasses.
     */
    public final int kind;

    private static final int METHOD_CLOSE = 0;
    private static final int METHOD_EMPLOYEE = 1;
    private static final int METHOD_WECHAT = 2;

    /**
     * Kind 0 closes, 1 opens employee login, and 2 starts a WeChat lookup. Any other value,
     * unexpected ones included, opens the auth-code login screen.
     */
    public LoginOptionClickListener(LoginActivity activity, int method) {
        this.kind = method;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case METHOD_CLOSE:
                activity.finish();
                break;
            case METHOD_EMPLOYEE:
                // A null extra argument is passed to launchActivity for both login screens.
                MyApplication.launchActivity(activity.context, EmployeeLoginActivity.class, null);
                break;
            case METHOD_WECHAT:
                // activity.clickHandler receives the platform lookup's answer, so the result
                // returns to the login activity itself.
                activity.shareApi.getPlatformInfo(activity.context, SHARE_MEDIA.WEIXIN, activity.clickHandler);
                break;
            // The default branch also catches kind 3 and any value not named above.
            default:
                MyApplication.launchActivity(activity.context, AuthcodeLoginActivity.class, null);
        }
    }

}
