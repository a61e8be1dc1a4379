/*
 * Holds the code login screen's views as final fields, set once in the constructor.
 */
package holder;

import android.view.View;
import android.widget.LinearLayout;

/**
 * activity_authcode_login 的视图绑定。获取验证码的按钮同时以 sendCodeText 供回调开始倒计时。
 */
public final class AuthcodeLoginBinding {
    public final LinearLayout root;
    public final View codeEdit;
    public final View phoneEdit;
    public final View loginLayout;
    public final View wechatLayout;
    public final View backButton;
    public final View getCodeText;
    public final View sendCodeText;

    /**
     * The six views after root share the View type, so swapping two of them still compiles and
     * silently rewires them.
     */
    public AuthcodeLoginBinding(LinearLayout root, View codeEdit, View phoneEdit, View loginLayout,
                                View wechatLayout, View backButton, View getCodeText) {
        this.root = root;
        this.codeEdit = codeEdit;
        this.phoneEdit = phoneEdit;
        this.loginLayout = loginLayout;
        this.wechatLayout = wechatLayout;
        this.backButton = backButton;
        this.getCodeText = getCodeText;
        // sendCodeText is not a separate view: it is getCodeText under a second name, so both
        // names always refer to one button.
        this.sendCodeText = getCodeText;
    }
}
