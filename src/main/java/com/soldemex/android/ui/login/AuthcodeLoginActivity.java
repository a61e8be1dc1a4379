/*
 * Builds a screen with phone and auth-code inputs, a login layout, a get-code text and a
 * layoutWeChatLogin layout, and sends clicks on four bound views to listeners. createContentView
 * inflates activity_authcode_login, checks each required child in a fixed order and stores seven
 * views in an AuthcodeLoginBinding. initView reads binding, so it must run after
 * createContentView. initView styles the status bar, configures UMShareAPI and stores shareApi,
 * then attaches one ActionClickListener and three LoginClickListener instances with indices 0 to
 * 2. Activity results go to the superclass first and then to UMShareAPI.
 */
package com.soldemex.android.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.soldemex.android.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import holder.AuthcodeLoginBinding;

import app.listeners.ActionClickListener;
import app.listeners.LoginClickListener;
import app.listeners.WechatAuthListener;

import util.StatusBarUtils;

import common.ViewFinder;

public class AuthcodeLoginActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * Null until initView assigns it from UMShareAPI.get.
     */
    public UMShareAPI shareApi;

    public String userPhone;
    public String authCode;

    public AuthcodeLoginBinding binding;
    /**
     * Created with mode 0, while the other login screens build the same listener type with 1 to 4;
     * nothing in this class reads it.
     */
    public final WechatAuthListener clickHandler = new WechatAuthListener(this, 0);

    @Override
    public final View createContentView() {
        // Inflated with no parent and attachToRoot false, so the root comes back detached; on
        // success it is what this method returns.
        View view = getLayoutInflater().inflate(R.layout.activity_authcode_login, null, false);
        // Each required view is looked up in turn; a missing one is reported by its id.
        int id = R.id.editAuthCode;
        // id is updated before every lookup, so a failure names the first missing view; a layout
        // without editPhone, for example, stops with id still at R.id.editPhone.
        EditText authCodeEdit = (EditText) ViewFinder.findChildViewById(view, R.id.editAuthCode);
        if (authCodeEdit != null) {
            id = R.id.editPhone;
            EditText phoneEdit = (EditText) ViewFinder.findChildViewById(view, R.id.editPhone);
            if (phoneEdit != null) {
                id = R.id.layoutLogin;
                LinearLayout loginLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutLogin);
                if (loginLayout != null) {
                    id = R.id.layoutWeChatLogin;
                    LinearLayout weChatLoginLayout =
                            (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutWeChatLogin);
                    if (weChatLoginLayout != null) {
                        id = R.id.login_back;
                        ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.login_back);
                        if (backButton != null) {
                            id = R.id.login_btn_phone;
                            // login_btn_phone and login_btn_wechat must exist but are not passed
                            // to the binding.
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.login_btn_phone) != null) {
                                id = R.id.login_btn_wechat;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.login_btn_wechat) != null) {
                                    id = R.id.textGetCode;
                                    TextView getCodeText = (TextView) ViewFinder.findChildViewById(view, R.id.textGetCode);
                                    if (getCodeText != null) {
                                        // The layout root must be a LinearLayout, otherwise this
                                        // cast throws ClassCastException.
                                        LinearLayout root = (LinearLayout) view;
                                        binding = new AuthcodeLoginBinding(root, authCodeEdit, phoneEdit, loginLayout,
                                                weChatLoginLayout, backButton, getCodeText);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full name, in the form package:id/name, for the
        // message.
        com.google.gson.a_2.p("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initView() {

        StatusBarUtils.setStatusBarColor(activity, R.color.transparent);
        StatusBarUtils.setLightStatusBar(activity, true);

        // The config asks for authorization when user info is requested, and it is set on
        // UMShareAPI.get(activity) before shareApi is taken.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);

        shareApi = UMShareAPI.get(activity);

        ((ImageButton) binding.backButton).setOnClickListener(new ActionClickListener(0, this));

        ((LinearLayout) binding.loginLayout).setOnClickListener(new LoginClickListener(this, 0));

        ((TextView) binding.getCodeText).setOnClickListener(new LoginClickListener(this, 1));

        ((LinearLayout) binding.wechatLayout).setOnClickListener(new LoginClickListener(this, 2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so an authorization started from
        // this screen can report back to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
