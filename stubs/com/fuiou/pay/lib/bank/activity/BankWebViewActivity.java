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
 * Shared body of the Fuiou SDK's ABC and CMB bank page stand-ins: loads extra "url" through
 * PayWebViewClient(bank); the fuioupay:// hand-off (a) closes the page with the SDK's answer (unpaid).
 */
public abstract class BankWebViewActivity extends BaseActivity {
    public View a;
    public final FastClickGuard b = new FastClickGuard();
    public boolean c;
    public String handOffUrl;
    private final int bank;
    private final String title;

    protected BankWebViewActivity(int bank, String title) {
        this.bank = bank;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setWebViewClient(new PayWebViewClient(this, bank));
        a = web;
        FUPayStandIn.page(this, web, title).setOnClickListener(new ClickDispatcher(bank, this));
        String url = getIntent().getStringExtra("url");
        if (url != null) web.loadUrl(url);
    }

    public static void a(BankWebViewActivity activity, String url) {
        activity.handOffUrl = url;
        FUPayStandIn.finishWithAnswer(activity);
    }
}
