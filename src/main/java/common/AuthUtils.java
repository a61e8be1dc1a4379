/*
 * Login state is written in two places at once: tokens and profile text go to the default
 * SharedPreferences directly, and the remaining fields go through appHolder's save methods. The
 * guest checks read the token back through appHolder, and clearLogin removes every key in a single
 * commit.
 */
package common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.login.LoginActivity;
import com.soldemex.android.ui.login.bean.UserBean;

import app.session.ModeHolder;
import ui.dialog.SelectDialog;

/**
 * 登录状态：登录结果写入默认 SharedPreferences（键与 ModeHolder 读取的一致），
 * 没有 token 即为游客。
 */
public final class AuthUtils {

    /**
     * Casts appHolder.value to the application, so MyApplication.onCreate must have run first.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.appHolder.value);
    }

    /** Stores the signed-in user: tokens, employee flag, id, names, phone and avatar. */
    public static void saveUser(UserBean user) {
        ModeHolder holder = MyApplication.appHolder;
        // commit writes synchronously, so a read right afterwards sees the new values.
        prefs().edit()
                .putString("token", user.getToken())
                .putString("PHPToken", user.getPhoToken())
                .putString("nickName", user.getNickName())
                .putString("phone", user.getPhone())
                .putString("avatar", user.getAvatar())
                .commit();
        holder.saveEmpToken(user.getEmpToken());
        holder.saveUserId(user.getUserId());
        holder.saveUserName(user.getUserName());
        holder.saveEmployee(user.isEmployee());
    }

    /** A user without a stored token is a guest. */
    public static boolean isGuest() {
        String token = MyApplication.appHolder.getToken();
        // An empty token counts the same as no token.
        return token == null || token.isEmpty();
    }

    /**
     * The same test as isGuest, under another name; needsLogin below is the same again.
     */
    public static boolean isNotLoggedIn() {
        return isGuest();
    }

    public static boolean needsLogin() {
        return isGuest();
    }

    /** Forgets the stored login. */
    public static void clearLogin() {
        // One commit removes the tokens, the employee data, the ids and the profile fields that
        // saveUser writes.
        prefs().edit().remove("token").remove("PHPToken").remove("emptoken").remove("employee")
                .remove("userId").remove("userName").remove("nickName").remove("phone").remove("avatar")
                .commit();
    }

    public static void logout() {
        clearLogin();
    }

    /** Opens the login screen. */
    public static void goToLogin(Activity activity) {
        MyApplication.launchActivity(activity, LoginActivity.class, null);
    }

    /** Asks "您还没有登录，是否去登录?"; confirming opens the login screen from {@code activity}. */
    public static void promptLogin(Activity activity) {
        // The activity must be a g.AppCompatActivity, or this cast throws.
        SelectDialog dialog = SelectDialog.createLoginPrompt((g.AppCompatActivity) activity);
        // This holder is built over the given activity rather than the application.
        dialog.user = new ModeHolder(19, activity);
    }
}
