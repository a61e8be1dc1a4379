/*
 * Builds the entry login screen with back, phone and login_btn_wechat buttons, a logo and a
 * login_switch_employee layout, and gives four of them a LoginOptionClickListener with indices 0
 * to 3. createContentView inflates activity_login, checks five children in a fixed order and fills
 * a new LoginBinding field by field. initView reads those fields, so it must run afterwards.
 * initView styles the status bar, applies a UMShareConfig and stores shareApi before it attaches
 * the listeners. Activity results are handed on to UMShareAPI after the superclass sees them.
 */
package com.soldemex.android.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.BaseActivity;

import com.soldemex.android.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import listener.LoginOptionClickListener;
import app.listeners.WechatAuthListener;

import page.LoginBinding;

import util.StatusBarUtils;

import common.ViewFinder;

public class LoginActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public UMShareAPI shareApi;

    public LoginBinding binding;
    /**
     * Mode 3 here; nothing in this class reads it.
     */
    public final WechatAuthListener clickHandler = new WechatAuthListener(this, 3);

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // Each required view is looked up in turn; a missing one is reported by its id.
        int id = R.id.login_back;
        // id is set before each lookup, so a missing login_logo, for example, fails after three
        // successful lookups with id at R.id.login_logo.
        ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.login_back);
        if (backButton != null) {
            id = R.id.login_btn_phone;
            LinearLayout phoneButton = (LinearLayout) ViewFinder.findChildViewById(view, R.id.login_btn_phone);
            if (phoneButton != null) {
                id = R.id.login_btn_wechat;
                LinearLayout wechatButton = (LinearLayout) ViewFinder.findChildViewById(view, R.id.login_btn_wechat);
                if (wechatButton != null) {
                    id = R.id.login_logo;
                    // The logo must exist, but no binding field receives it.
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.login_logo) != null) {
                        id = R.id.login_switch_employee;
                        LinearLayout switchEmployee =
                                (LinearLayout) ViewFinder.findChildViewById(view, R.id.login_switch_employee);
                        if (switchEmployee != null) {
                            // The layout root must be a LinearLayout, otherwise this cast throws
                            // ClassCastException.
                            LinearLayout root = (LinearLayout) view;
                            // Every field that initView reads is set before the object is
                            // published through binding.
                            LoginBinding loginBinding = new LoginBinding();
                            loginBinding.root = root;
                            loginBinding.backButton = backButton;
                            loginBinding.phoneButton = phoneButton;
                            loginBinding.wechatButton = wechatButton;
                            loginBinding.switchEmployee = switchEmployee;
                            binding = loginBinding;
                            return root;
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

        // shareApi is assigned only after the config has been applied.
        shareApi = UMShareAPI.get(activity);

        ((ImageButton) binding.backButton).setOnClickListener(new LoginOptionClickListener(this, 0));

        ((LinearLayout) binding.switchEmployee).setOnClickListener(new LoginOptionClickListener(this, 1));

        ((LinearLayout) binding.wechatButton).setOnClickListener(new LoginOptionClickListener(this, 2));

        ((LinearLayout) binding.phoneButton).setOnClickListener(new LoginOptionClickListener(this, 3));

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Superclass handling runs first; every result is then forwarded to UMShareAPI regardless
        // of its request code.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
