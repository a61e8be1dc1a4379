package com.icbc.nucc.paysdk.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.listener.WebChromeHandler;
import payment.PromptBridgeWebView;
import payment.MerchantCallback;
import payment.PaymentWebViewClient;

/**
 * Stand-in for the ICBC pay SDK's page: extra "url" in a PromptBridgeWebView (a) run by
 * PaymentWebViewClient(0) and WebChromeHandler(1); b is the loading view, c the failure tag;
 * a(tag) and returnToMerchant close the page with the result (unpaid unless the page says so).
 */
public class PayWebView extends Activity implements MerchantCallback {
    public View a;
    public View b;
    public String c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PromptBridgeWebView web = new PromptBridgeWebView(this);
        web.setWebViewClient(new PaymentWebViewClient(0, this));
        web.setWebChromeClient(new WebChromeHandler(1, this));
        a = web;
        b = new ProgressBar(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(b);
        root.addView(web, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        if (url != null) web.loadUrl(url);
    }

    /** Closes the page after a failure, tag in "errorTag". */
    public void a(String tag) {
        setResult(RESULT_CANCELED, new Intent().putExtra("errorTag", tag));
        finish();
    }

    @Override
    public void returnToMerchant(String data) {
        setResult(RESULT_CANCELED, new Intent().putExtra("merchantData", data));
        finish();
    }
}
