package com.ccb.ifpaysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.pay.webview.PayJsBridge;
import payment.PaymentWebViewClient;

/**
 * Stand-in for the CCB pay SDK's H5 page: loads extra "url" through PaymentWebViewClient(1) with
 * PayJsBridge as "ccbPay"; message 0 on g (the page's "finish") closes it.
 */
public class H5PayActivity extends Activity {
    public final Handler g = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 0) finish();
        return true;
    });
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(1, this));
        webView.addJavascriptInterface(new PayJsBridge(this), "ccbPay");
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }
}
