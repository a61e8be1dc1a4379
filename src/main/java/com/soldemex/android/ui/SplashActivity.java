/*
 * Gates entry on the consent stored under privacy_agreed. With consent, the main screen opens at
 * once; without it, a non-cancellable dialog shows the policy summary and waits for one of two
 * buttons.
 */
package com.soldemex.android.ui;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.ActionRunnable;
import com.soldemex.android.R;

import app.ui.listeners.PrivacyClickListener;
import base.BaseActivity;

/**
 * 启动页：首次启动先请用户同意《用户协议》与《隐私政策》（不同意则退出），同意后或已同意时进入首页。
 */
public class SplashActivity extends BaseActivity {

    public static final int defaultMode = 0;

    public AlertDialog privacyDialog;

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_splash, null, false);
    }

    @Override
    public void initView() {
        // The same key MyApplication reads before it starts the SDKs.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("privacy_agreed", false)) {
            // Opens the main screen and finishes this one, so the dialog is never built.
            new ActionRunnable(20, this).run();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_privacy, null, false);
        WebView webView = view.findViewById(R.id.privacyWebView);
        // The summary HTML comes from a string resource and is loaded with a null base URL.
        webView.loadDataWithBaseURL(null, getString(R.string.privacy_summary), "text/html", "utf-8", null);
        // Not cancellable, so back or a tap outside cannot dismiss it without a choice.
        privacyDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        // One listener class serves both buttons, with 0 marking disagree and 1 marking agree.
        view.findViewById(R.id.privacyDisagree).setOnClickListener(new PrivacyClickListener(this, webView, privacyDialog, 0));
        view.findViewById(R.id.privacyAgree).setOnClickListener(new PrivacyClickListener(this, webView, privacyDialog, 1));
        privacyDialog.show();
    }
}
