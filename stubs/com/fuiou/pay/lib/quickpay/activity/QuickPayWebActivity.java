package com.fuiou.pay.lib.quickpay.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.fuiou.pay.lib.FUPayStandIn;

import base.BaseActivity;

/** Stand-in for the Fuiou SDK's web page: shows extra "url" (the pay agreement). */
public class QuickPayWebActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        FUPayStandIn.page(this, web, "协议").setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("url");
        if (url != null) web.loadUrl(url);
    }
}
