/*
 * Holds the password login screen's views as final fields. Three of them also sit under the names
 * the listeners use, and each alias is the same object as its source.
 */
package form;

import android.view.View;
import android.widget.LinearLayout;

/**
 * activity_pwd_login 的视图绑定。监听器按用途读取其中三个：账号/手机号输入（phoneEdit），
 * 密码/验证码输入（passwordEdit），获取验证码（countdownText）。
 */
public final class PwdLoginBinding {
    public final LinearLayout root;
    public final View phoneUnderline;
    public final View loginButton;
    public final View wechatButton;
    public final View accountInput;
    public final View passwordInput;
    public final View forgotText;
    public final View backButton;
    public final View tabAccount;
    public final View tabPhone;
    public final View accountTabUnderline;
    public final View phoneEdit;
    public final View passwordEdit;
    public final View countdownText;

    /**
     * The ten views after root share the View type, so a misplaced argument still compiles and
     * rewires both a field and its alias.
     */
    public PwdLoginBinding(LinearLayout root, View phoneUnderline, View loginButton, View wechatButton,
                           View accountInput, View passwordInput, View forgotText, View backButton,
                           View tabAccount, View tabPhone, View accountTabUnderline) {
        this.root = root;
        this.phoneUnderline = phoneUnderline;
        this.loginButton = loginButton;
        this.wechatButton = wechatButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.forgotText = forgotText;
        this.backButton = backButton;
        this.tabAccount = tabAccount;
        this.tabPhone = tabPhone;
        this.accountTabUnderline = accountTabUnderline;
        // phoneEdit is the accountInput view, not a separate one, so text read through either name
        // is the same.
        this.phoneEdit = accountInput;
        this.passwordEdit = passwordInput;
        // countdownText is the forgotText view, so anything done through countdownText shows on
        // forgotText.
        this.countdownText = forgotText;
    }
}
