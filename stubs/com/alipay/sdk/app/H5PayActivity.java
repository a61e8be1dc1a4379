package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import view.WindowInsetsCompat;

import app.listener.WebChromeHandler;
import payment.PaymentWebViewClient;
import webpay.H5PayState;

/**
 * Stand-in for the Alipay SDK's H5 pay page: extra "url" run by PaymentWebViewClient(2) and
 * WebChromeHandler(2) over its H5PayState. Billing: closing it answers unpaid (RESULT_CANCELED).
 * Also the SDK's window-insets pass-through a(...).
 */
public class H5PayActivity extends Activity {
    public H5PayState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = new H5PayState(this);
        WebView web = new WebView(this);
        web.setWebViewClient(new PaymentWebViewClient(2, state));
        web.setWebChromeClient(new WebChromeHandler(2, state));
        setContentView(web);
        setResult(RESULT_CANCELED);
        String url = getIntent().getStringExtra("url");
        if (url != null) web.loadUrl(url);
    }

    /** Hands the insets on unchanged; target keeps its own layout. */
    public static WindowInsetsCompat a(View target, View view, WindowInsetsCompat insets) {
        return insets;
    }
}
