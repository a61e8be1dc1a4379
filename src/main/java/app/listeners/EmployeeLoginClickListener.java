/*
 * Routes clicks on the employee login screen by the listener's kind. Kinds 0 and 1 open
 * PwdLoginActivity with a "type" extra of "account" or "code". Kind 2 closes the screen. Any other
 * kind requests WeChat platform info through the activity's share API and clickHandler.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.login.EmployeeLoginActivity;
import com.soldemex.android.ui.login.PwdLoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Click listener
 */
public final class EmployeeLoginClickListener implements View.OnClickListener {

    public final EmployeeLoginActivity activity;
    public final int kind;

    private static final int KIND_ACCOUNT_LOGIN = 0;
    private static final int KIND_CODE_LOGIN = 1;
    private static final int KIND_CLOSE = 2;

    public EmployeeLoginClickListener(EmployeeLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_ACCOUNT_LOGIN:
                // The "type" extra holds the same "account" and "code" strings that
                // PwdLoginModeClickListener writes into loginType, and PwdLoginClickListener tests
                // that field.
                Bundle bundle = new Bundle();
                bundle.putString("type", "account");
                MyApplication.launchActivity(activity.context, PwdLoginActivity.class, bundle);
                break;
            case KIND_CODE_LOGIN:
                bundle = new Bundle();
                bundle.putString("type", "code");
                MyApplication.launchActivity(activity.context, PwdLoginActivity.class, bundle);
                break;
            case KIND_CLOSE:
                activity.finish();
                break;
            default:
                activity.shareApi.getPlatformInfo(activity.context, SHARE_MEDIA.WEIXIN, activity.clickHandler);
        }
    }

}
