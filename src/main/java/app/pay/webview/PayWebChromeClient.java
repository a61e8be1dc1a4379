package app.pay.webview;

import android.webkit.WebChromeClient;

/**
 * 支付页 WebChromeClient，沿用 WebChromeClient 默认行为。
 */
public final class PayWebChromeClient extends WebChromeClient {
}
