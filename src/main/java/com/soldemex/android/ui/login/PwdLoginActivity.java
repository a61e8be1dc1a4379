/*
 * Builds a login screen whose two input fields switch between an account mode and a code mode.
 * createContentView inflates activity_pwd_login, checks eleven children in a fixed order and
 * passes ten of them to a PwdLoginBinding. initView reads binding, so it must run afterwards.
 * initView styles the status bar, applies a UMShareConfig and stores shareApi. It then reads the
 * type extra of the launching intent, applies it with setLoginType and attaches click listeners.
 * setLoginType rewrites tab colors, underlines, hints, input types, input text and the forgot text
 * in place. Activity results are handed on to UMShareAPI.
 */
package com.soldemex.android.ui.login;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.soldemex.android.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import form.PwdLoginBinding;

import app.listeners.PwdLoginClickListener;
import app.listeners.PwdLoginHintClickListener;
import app.listeners.PwdLoginModeClickListener;
import app.listeners.WechatAuthListener;

import util.StatusBarUtils;

import common.ViewFinder;

public class PwdLoginActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public UMShareAPI shareApi;

    /**
     * Holds the raw type extra from the launching intent; setLoginType does not update it.
     */
    public String loginType;

    /**
     * phoneNumber and password are public and are never written by this class.
     */
    public String phoneNumber;
    public String password;

    public PwdLoginBinding binding;
    /**
     * Mode 4 here; nothing in this class reads it.
     */
    public final WechatAuthListener clickHandler = new WechatAuthListener(this, 4);

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_pwd_login, null, false);
        // Each required view is looked up in turn; a missing one is reported by its id.
        int id = R.id.phone_tab_underline;
        // The underlines are fetched as plain View, so no cast can fail for them. id still tracks
        // every lookup, and a missing pwd_tab_underline fails after ten successful lookups with
        // that id.
        View phoneUnderline = ViewFinder.findChildViewById(view, R.id.phone_tab_underline);
        if (phoneUnderline != null) {
            id = R.id.pwd_btn_login;
            LinearLayout loginButton = (LinearLayout) ViewFinder.findChildViewById(view, R.id.pwd_btn_login);
            if (loginButton != null) {
                id = R.id.pwd_btn_wechat;
                LinearLayout wechatButton = (LinearLayout) ViewFinder.findChildViewById(view, R.id.pwd_btn_wechat);
                if (wechatButton != null) {
                    id = R.id.pwd_et_account;
                    EditText accountInput = (EditText) ViewFinder.findChildViewById(view, R.id.pwd_et_account);
                    if (accountInput != null) {
                        id = R.id.pwd_et_password;
                        EditText passwordInput = (EditText) ViewFinder.findChildViewById(view, R.id.pwd_et_password);
                        if (passwordInput != null) {
                            id = R.id.pwd_forgot;
                            TextView forgotText = (TextView) ViewFinder.findChildViewById(view, R.id.pwd_forgot);
                            if (forgotText != null) {
                                id = R.id.pwd_login_back;
                                ImageButton backButton =
                                        (ImageButton) ViewFinder.findChildViewById(view, R.id.pwd_login_back);
                                if (backButton != null) {
                                    id = R.id.pwd_login_logo;
                                    // The logo must exist but is not passed to the binding.
                                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.pwd_login_logo) != null) {
                                        id = R.id.pwd_tab_account;
                                        TextView tabAccount =
                                                (TextView) ViewFinder.findChildViewById(view, R.id.pwd_tab_account);
                                        if (tabAccount != null) {
                                            id = R.id.pwd_tab_phone;
                                            TextView tabPhone =
                                                    (TextView) ViewFinder.findChildViewById(view, R.id.pwd_tab_phone);
                                            if (tabPhone != null) {
                                                id = R.id.pwd_tab_underline;
                                                View accountTabUnderline =
                                                        ViewFinder.findChildViewById(view, R.id.pwd_tab_underline);
                                                if (accountTabUnderline != null) {
                                                    // The layout root must be a LinearLayout, otherwise
                                                    // this cast throws ClassCastException.
                                                    LinearLayout root = (LinearLayout) view;
                                                    // phoneUnderline comes before loginButton and
                                                    // accountTabUnderline comes last; setLoginType reads
                                                    // both underlines back under these names.
                                                    binding = new PwdLoginBinding(root, phoneUnderline, loginButton,
                                                            wechatButton, accountInput, passwordInput, forgotText,
                                                            backButton, tabAccount, tabPhone, accountTabUnderline);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the missing id.
        com.google.gson.a_2.p("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initView() {

        StatusBarUtils.setStatusBarColor(activity, R.color.transparent);
        StatusBarUtils.setLightStatusBar(activity, true);

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);

        shareApi = UMShareAPI.get(activity);

        // getStringExtra returns null when the intent has no type extra, and a switch on a null
        // String throws NullPointerException, so callers must supply a type; setLoginType acts
        // only on account and code.
        loginType = getIntent().getStringExtra("type");
        setLoginType(loginType);

        ((ImageButton) binding.backButton).setOnClickListener(new PwdLoginClickListener(this, 0));

        ((TextView) binding.tabPhone).setOnClickListener(new PwdLoginClickListener(this, 1));

        ((TextView) binding.forgotText).setOnClickListener(new PwdLoginHintClickListener());

        ((LinearLayout) binding.loginButton).setOnClickListener(new PwdLoginClickListener(this, 2));

        ((LinearLayout) binding.wechatButton).setOnClickListener(new PwdLoginHintClickListener());

        ((TextView) binding.tabAccount).setOnClickListener(new PwdLoginModeClickListener(this, 0));

        ((TextView) binding.tabPhone).setOnClickListener(new PwdLoginModeClickListener(this, 1));

        ((TextView) binding.forgotText).setOnClickListener(new PwdLoginModeClickListener(this, 2));

        ((LinearLayout) binding.wechatButton).setOnClickListener(new PwdLoginModeClickListener(this, 3));
    }

    /**
     * The String switch compares with equals, so matching is case-sensitive and values like
     * Account or CODE fall to default. Each branch sets both tabs, both underlines, both hints and
     * both input types, and clears both inputs, so moving from one mode to the other overwrites
     * everything the earlier branch set.
     */
    public final void setLoginType(String type) {

        switch (type) {
            // Account mode: the account tab gets the theme color and its underline, forgotText is
            // hidden, the account input takes text, and the password input is masked through the
            // text password variation.
            case "account":
                ((TextView) binding.tabAccount).setTextColor(activity.getResources().getColor(R.color.theme));
                binding.accountTabUnderline.setVisibility(View.VISIBLE);
                ((TextView) binding.tabPhone).setTextColor(activity.getResources().getColor(R.color.black));
                // INVISIBLE rather than GONE keeps each underline's space, so the tab row does not
                // shift when the selection moves.
                binding.phoneUnderline.setVisibility(View.INVISIBLE);
                ((EditText) binding.accountInput).setHint("请输入账号");
                ((EditText) binding.passwordInput).setHint("请输入密码");
                ((EditText) binding.accountInput).setText("");
                ((EditText) binding.passwordInput).setText("");
                ((TextView) binding.forgotText).setVisibility(View.GONE);

                ((EditText) binding.accountInput).setInputType(InputType.TYPE_CLASS_TEXT);
                ((EditText) binding.passwordInput).setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;

            // Mirror of the account branch: the phone tab gets the theme color and its underline
            // shows, forgotText becomes VISIBLE, the first input takes phone-class input and the
            // second number-class input with no password variation.
            case "code":
                ((TextView) binding.tabAccount).setTextColor(activity.getResources().getColor(R.color.black));
                binding.accountTabUnderline.setVisibility(View.INVISIBLE);
                ((TextView) binding.tabPhone).setTextColor(activity.getResources().getColor(R.color.theme));
                // Both inputs are cleared below, so text typed in one mode never carries into the
                // other.
                binding.phoneUnderline.setVisibility(View.VISIBLE);
                ((EditText) binding.accountInput).setHint("请输入电话号码");
                ((EditText) binding.passwordInput).setHint("请输入验证码");
                ((EditText) binding.accountInput).setText("");
                ((EditText) binding.passwordInput).setText("");
                ((TextView) binding.forgotText).setVisibility(View.VISIBLE);

                ((EditText) binding.accountInput).setInputType(InputType.TYPE_CLASS_PHONE);
                ((EditText) binding.passwordInput).setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            // Any other non-null value changes no view, leaving the last applied mode or the
            // layout as inflated.
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Superclass handling runs first; every result is then forwarded to UMShareAPI regardless
        // of its request code.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
