package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fuiou.pay.lib.FUPayStandIn;
import com.fuiou.pay.lib.FastClickGuard;

import app.listener.ClickDispatcher;
import app.listener.PayWebViewClient;
import base.BaseActivity;

/**
 * Stand-in for the Fuiou SDK's ABC bank page: loads extra "url" through PayWebViewClient(0); the
 * fuioupay:// hand-off closes the page with the SDK's answer (unpaid).
 */
public class AbcWebViewActivity extends BaseActivity {
    public static int d;
    public View a;
    public final FastClickGuard b = new FastClickGuard();
    public boolean c;
    public String handOffUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setWebViewClient(new PayWebViewClient(this, 0));
        a = web;
        FUPayStandIn.page(this, web, "农业银行").setOnClickListener(new ClickDispatcher(0, this));
        String url = getIntent().getStringExtra("url");
        if (url != null) web.loadUrl(url);
    }

    public static void a(AbcWebViewActivity activity, String url) {
        activity.handOffUrl = url;
        FUPayStandIn.finishWithAnswer(activity);
    }
}
