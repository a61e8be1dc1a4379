package com.fuiou.pay.lib.bank.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fuiou.pay.lib.FUPayStandIn;
import com.fuiou.pay.lib.FastClickGuard;

import app.listener.ClickDispatcher;
import app.listener.PayWebViewClient;
import app.listener.WebChromeHandler;
import base.BaseActivity;

/**
 * Stand-in for the Fuiou SDK's BOC bank page: loads extra "url" through PayWebViewClient(1) and
 * WebChromeHandler(0); bocpay:// URLs go to the BOC app, fuioupay:// closes the page.
 */
public class BocWebViewActivity extends BaseActivity {
    public static int g;
    public View c;
    public final FastClickGuard d = new FastClickGuard();
    public boolean e;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setWebViewClient(new PayWebViewClient(this, 1));
        web.setWebChromeClient(new WebChromeHandler(0, this));
        c = web;
        FUPayStandIn.page(this, web, "中国银行").setOnClickListener(new ClickDispatcher(1, this));
        String url = getIntent().getStringExtra("url");
        if (url != null) web.loadUrl(url);
    }

    /** Opens a bocpay:// URL in the bank app; without one the page answers (unpaid) and closes. */
    public static void d(BocWebViewActivity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            FUPayStandIn.finishWithAnswer(activity);
        }
    }
}
