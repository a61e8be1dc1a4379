/*
 * Builds a screen with phone and auth-code inputs, a login layout and a get-code text, and
 * attaches click listeners to three bound views. createContentView inflates activity_bind_phone,
 * checks each required child in a fixed order and passes six views and the number 4 to a
 * MinePointsBinding. initView reads binding, so it must run afterwards. initView styles the status
 * bar and applies a UMShareConfig. It then attaches an ActionClickListener with index 1 and two
 * BindPhoneClickListener instances with indices 0 and 1. userPhone and authCode are public and are
 * not written here.
 */
package com.soldemex.android.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import viewbinding.MinePointsBinding;

import com.soldemex.android.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import app.listeners.ActionClickListener;
import app.listeners.BindPhoneClickListener;

import util.StatusBarUtils;

import common.ViewFinder;

public class BindPhoneActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public String userPhone;
    public String authCode;

    public MinePointsBinding binding;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_bind_phone, null, false);
        // Each required view is looked up in turn; a missing one is reported by its id.
        int id = R.id.editAuthCode;
        // id always names the lookup in progress; a layout missing textGetCode fails after six
        // successful lookups, with id at R.id.textGetCode.
        EditText authCodeEdit = (EditText) ViewFinder.findChildViewById(view, R.id.editAuthCode);
        if (authCodeEdit != null) {
            id = R.id.editPhone;
            EditText phoneEdit = (EditText) ViewFinder.findChildViewById(view, R.id.editPhone);
            if (phoneEdit != null) {
                id = R.id.layoutLogin;
                LinearLayout loginLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutLogin);
                if (loginLayout != null) {
                    id = R.id.login_back;
                    ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.login_back);
                    if (backButton != null) {
                        id = R.id.login_btn_phone;
                        // These two buttons are checked for presence only and are not kept.
                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.login_btn_phone) != null) {
                            id = R.id.login_btn_wechat;
                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.login_btn_wechat) != null) {
                                id = R.id.textGetCode;
                                TextView getCodeText = (TextView) ViewFinder.findChildViewById(view, R.id.textGetCode);
                                if (getCodeText != null) {
                                    // The layout root must be a LinearLayout, otherwise this cast
                                    // throws ClassCastException.
                                    LinearLayout root = (LinearLayout) view;
                                    // initView casts fourth to ImageButton, third to LinearLayout
                                    // and fifth to TextView, so those slots must hold such views.
                                    binding = new MinePointsBinding(root, authCodeEdit, phoneEdit, loginLayout,
                                            backButton, getCodeText, 4);
                                    return root;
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
        // The config goes straight to UMShareAPI.get(activity), and no instance is kept in a field
        // on this screen.
        UMShareAPI.get(activity).setShareConfig(config);

        ((ImageButton) binding.fourth).setOnClickListener(new ActionClickListener(1, this));

        ((LinearLayout) binding.third).setOnClickListener(new BindPhoneClickListener(this, 0));

        ((TextView) binding.fifth).setOnClickListener(new BindPhoneClickListener(this, 1));

    }
}
