/*
 * Handles taps on views of the owning MineFragment: each listener holds a fixed type code, and
 * onClick switches on it to open a screen, a web page or a dialog, copy the user ID, or show a
 * toast. Several cases read state the fragment keeps, such as hostActivity, binding, the loaded
 * user record and mineTag, plus the employee token in MyApplication.appHolder, so they depend on
 * that data having been loaded first. Codes 11, 13 and 16 first check whether a login is needed
 * and prompt for it instead of acting.
 */
package app.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.soldemex.android.R;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.antifraud.activity.WebViewActivity;
import com.soldemex.android.ui.login.LoginActivity;
import com.soldemex.android.ui.login.bean.UserBean;
import com.soldemex.android.ui.mine.activity.ComplaintFeedbackActivity;
import com.soldemex.android.ui.mine.activity.MinePointsActivity;
import com.soldemex.android.ui.mine.activity.SetActivity;

import app.request.MultiHandler;
import app.ui.SelectColumnDialog;

import util.ToastUtils;

import common.AuthUtils;

import java.util.List;

public final class MineClickListener implements View.OnClickListener {

    public final int type;
    public final MineFragment owner;

    public MineClickListener(MineFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        var owner = this.owner;
        switch (type) {
            // Code 0 opens MinePointsActivity with no extras; codes 1 to 4, like the default, only
            // show the same coming-soon toast.
            case 0 -> MyApplication.launchActivity(owner.hostActivity, MinePointsActivity.class, null);
            case 1 -> owner.showToast("敬请期待");
            case 2 -> owner.showToast("敬请期待");
            case 3 -> owner.showToast("敬请期待");
            case 4 -> owner.showToast("敬请期待");
            case 5 -> {
                Bundle args = new Bundle();
                // The employee token is appended to the URL unencoded; if getEmpToken returns
                // null, string concatenation puts the text "null" into the query. Codes 6, 7 and
                // 14 build their pages the same way and pass only "url".
                String url = "https://h5.app.example/#/pages/profileUser/org-manage/user-invitation/index?token="+ MyApplication.appHolder.getEmpToken();
                args.putString("url", url);
                MyApplication.launchActivity(owner.hostActivity, WebViewActivity.class, args);
            }
            case 6 -> {
                Bundle args = new Bundle();
                String url = "https://h5.app.example/#/pages/profileUser/org-manage/camp-shareBind/index?token="+ MyApplication.appHolder.getEmpToken();
                args.putString("url", url);
                MyApplication.launchActivity(owner.hostActivity, WebViewActivity.class, args);
            }
            case 7 -> {
                Bundle args = new Bundle();
                String url = "https://h5.app.example/#/pages/profileUser/org-manage/camp-list/index?token="+ MyApplication.appHolder.getEmpToken();
                args.putString("url", url);
                MyApplication.launchActivity(owner.hostActivity, WebViewActivity.class, args);
            }
            case 8 -> {
                // Does nothing until a user record with at least one employee entry is on the
                // owner; the record and mineTag are set when the full user-info response in
                // UserInfoCallback is parsed.
                if (owner.user == null || owner.user.getEmpUserList().size() <= 0) {
                    return;
                }
                List<UserBean> empUserList = owner.user.getEmpUserList();
                String mineTag = owner.mineTag;
                // The dialog lists the employee entries as tabs with mineTag, the department name
                // of the loaded user, marked as selected; the MultiHandler stored in extra carries
                // this listener, the dialog and code 8.
                SelectColumnDialog dialog = new SelectColumnDialog(owner.hostActivity, R.style.BottomDialogStyle, 1);
                dialog.activity = owner.hostActivity;
                dialog.tabs = empUserList;
                dialog.selectedId = mineTag;
                dialog.show();
                dialog.extra = new MultiHandler(this, dialog, 8);
            }
            case 9 -> owner.refreshUi();
            case 10 -> {
                // Copies the text shown in userIdText, not a stored ID; an empty label gives the
                // no-ID toast, while a missing clipboard service returns with no toast at all.
                CharSequence id = owner.binding.userIdText.getText();
                if (id != null && id.length() > 0) {
                    ClipboardManager clipboardManager = (ClipboardManager) owner.hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboardManager == null) {
                        return;
                    }
                    ClipData clipData = ClipData.newPlainText(/*label=*/"userId", id);
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtils.show(owner.hostActivity, "ID 已复制");
                    return;
                }
                ToastUtils.show(owner.hostActivity, "暂无 ID 可复制");
            }
            case 11 -> {
                if (AuthUtils.needsLogin()) {
                    AuthUtils.promptLogin(owner.hostActivity);
                    return;
                }
            }
            case 12 -> {
                MyApplication.launchActivity(owner.hostActivity, SetActivity.class, null);
            }
            case 13 -> {
                if (AuthUtils.needsLogin()) {
                    AuthUtils.promptLogin(owner.hostActivity);
                    return;
                } else {
                    // Logs out first, then opens LoginActivity; a user who still needs to log in
                    // is only prompted.
                    AuthUtils.logout();
                    MyApplication.launchActivity(owner.hostActivity, LoginActivity.class, null);
                }
            }
            case 14 -> {
                Bundle args = new Bundle();
                String url = "https://h5.app.example/#/?token=" + MyApplication.appHolder.getEmpToken();
                args.putString("url", url);
                MyApplication.launchActivity(owner.hostActivity, WebViewActivity.class, args);
            }
            case 15 -> {
                Bundle args = new Bundle();
                // Only this page passes a title, and its URL carries no token.
                args.putString("title", "关于我们");
                args.putString("url", "https://www.company.example/");
                MyApplication.launchActivity(owner.hostActivity, WebViewActivity.class, args);
            }
            case 16 -> {
                if (AuthUtils.needsLogin()) {
                    AuthUtils.promptLogin(owner.hostActivity);
                    return;
                }
                MyApplication.launchActivity(owner.hostActivity, ComplaintFeedbackActivity.class, null);
            }
            default -> owner.showToast("敬请期待");
        }
    }
}
