/*
 * Routes the settings page's clicks by type. Types 0, 4 and 5 show a HintDialog with a different
 * tag and then attach its handler. Type 1 starts the avatar change, types 2 and 3 open the user
 * agreement and the privacy policy in WebViewActivity, and any other type shows the app version.
 * The avatar path checks the media permissions first and, when they are missing, requests them
 * with code 100.
 */
package mine;

import android.os.Bundle;
import android.view.View;

import app.permission.PermissionUtils;

import app.request.MultiHandler;

import app.ui.HintDialog;

import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.antifraud.activity.WebViewActivity;
import com.soldemex.android.ui.mine.activity.SetActivity;

import util.ToastUtils;


public final class SettingsClickListener implements View.OnClickListener {
    public final int type;
    public final SetActivity activity;

    public SettingsClickListener(SetActivity activity, int type) { this.type = type; this.activity = activity; }

    @Override public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                SetActivity act = this.activity;
                HintDialog dialog = new HintDialog(act.context, "zx", "");
                dialog.show();
                // MultiHandler gets this listener, the dialog and a number that differs per
                // dialog: 4 here and 5 for the phone dialog.
                dialog.listener = new MultiHandler(this, dialog, 4);
                break;
            }
            case 1: {
                SetActivity act = this.activity;
                // When the permissions are already held, the picker opens directly without a
                // request round trip.
                if (!PermissionUtils.hasPermissions(act.context, PermissionUtils.getMediaPermissions())) {
                    String[] perm = PermissionUtils.getMediaPermissions();
                    PermissionUtils.requestPermissions(act.context, perm, 100);
                } else {
                    SetActivity.openAvatarPicker(act);
                }
                break;
            }
            case 2: {
                Bundle b = new Bundle();
                // The page URL and title reach WebViewActivity in a Bundle under the keys url and
                // title.
                b.putString("url", "https://app.example/app/user-contract.html");
                b.putString("title", "用户协议");
                MyApplication.launchActivity(this.activity.context, WebViewActivity.class, b);
                break;
            }
            case 3: {
                Bundle b = new Bundle();
                b.putString("url", "https://app.example/app/user-privacy.html");
                b.putString("title", "隐私政策");
                MyApplication.launchActivity(this.activity.context, WebViewActivity.class, b);
                break;
            }
            case 4: {
                SetActivity act = this.activity;
                HintDialog dialog = new HintDialog(act.context, "nc");
                dialog.show();
                dialog.listener = new DialogHandler(5, this, dialog);
                break;
            }
            case 5: {
                SetActivity act = this.activity;
                HintDialog dialog = new HintDialog(act.context, "phone");
                dialog.show();
                dialog.listener = new MultiHandler(this, dialog, 5);
                break;
            }
            default: {
                SetActivity act = this.activity;
                // 1.0 is shown when the package info cannot be read; otherwise versionName from
                // the package manager replaces it.
                String version = "1.0";
                try {
                    version = act.getPackageManager()
                            .getPackageInfo(act.getPackageName(), 0).versionName;
                } catch (Exception e) {}
                ToastUtils.show(act.context, "版本号：" + version);
                break;
            }
        }
    }
}
