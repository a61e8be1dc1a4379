/*
 * Builds a screen with a back button, a bind_wechat_btn layout and a logo, and attaches listeners
 * to two bound views. createContentView inflates activity_bind_wechat, checks the three children
 * in order and hands the back button, the number 14 and the layout to an s_2. initView reads that
 * object, so it must run afterwards. initView styles the status bar, applies a UMShareConfig and
 * stores shareApi, then attaches two BindWeChatClickListener instances with indices 0 and 1.
 */
package com.soldemex.android.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.emoji2.text.s_2;

import base.BaseActivity;

import com.soldemex.android.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import app.listeners.BindWeChatClickListener;
import app.listeners.WechatAuthListener;

import util.StatusBarUtils;

import common.ViewFinder;

public class BindWeChatActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public UMShareAPI shareApi;

    public s_2 binding;
    /**
     * Mode 1 here; nothing in this class reads it.
     */
    public final WechatAuthListener clickHandler = new WechatAuthListener(this, 1);

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_bind_wechat, null, false);
        // Each required view is looked up in turn; a missing one is reported by its id.
        int id = R.id.bind_wechat_back;
        ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(view, R.id.bind_wechat_back);
        if (backButton != null) {
            id = R.id.bind_wechat_btn;
            LinearLayout wechatButton = (LinearLayout) ViewFinder.findChildViewById(view, R.id.bind_wechat_btn);
            if (wechatButton != null) {
                id = R.id.bind_wechat_logo;
                // The logo is required but not kept.
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.bind_wechat_logo) != null) {
                    // This layout's root must be a FrameLayout, unlike the LinearLayout roots of
                    // the other login screens; any other type throws ClassCastException.
                    FrameLayout root = (FrameLayout) view;
                    binding = new s_2(root, backButton, 14, wechatButton);
                    return root;
                }
            }
        }
        // Reached when any of the three lookups fails, with id naming the one that failed.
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

        ((ImageButton) binding.c).setOnClickListener(new BindWeChatClickListener(this, 0));
        ((LinearLayout) binding.d).setOnClickListener(new BindWeChatClickListener(this, 1));
    }

}
