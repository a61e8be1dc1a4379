/*
 * Exposes two methods to JavaScript in the payment WebView. sdkCallBack parses a result string
 * into a map, hands it to PayDialogHolder.manager.onPayResult and then finishes the host activity.
 * showFinish sends empty message 0 through the activity's g field.
 */
package app.pay.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.ccb.ifpaysdk.activity.H5PayActivity;

import java.util.HashMap;

import payholder.PayDialogHolder;

/**
 * 支付 JS 桥接层——供 WebView 中 H5 支付页面调用。
 */
public final class PayJsBridge {

    public final H5PayActivity activity;

    public PayJsBridge(H5PayActivity activity) {
        this.activity = activity;
    }

    /**
     * 解析 H5 回传的结果串并交给支付结果回调，随后关闭支付页。
     *
     * @param payResult 形如 key=value&key=value 的参数串
     */
    @JavascriptInterface
    public void sdkCallBack(String payResult) {
        HashMap<String, String> m = new HashMap<>();
        if (!TextUtils.isEmpty(payResult)) {
            // Example: "a=1&b=&c" yields a→"1"; "b=" splits to ["b"] because split drops trailing
            // empty strings, so b→""; "c" also maps to "". A value holding a second '=' keeps only
            // the text before it.
            String[] pairs = payResult.split("[&]");
            for (String pair : pairs) {
                String[] kv = pair.split("[=]");
                if (1 < kv.length) {
                    m.put(kv[0], kv[1]);
                } else if (!TextUtils.isEmpty(kv[0])) {
                    m.put(kv[0], "");
                }
            }
        }
        // Runs even for null or empty input, passing an empty map, and the activity is finished in
        // every case.
        PayDialogHolder.manager.onPayResult(m);
        activity.finish();
    }

    /**
     * 向支付页的 Handler 发送消息 0。
     */
    @JavascriptInterface
    public void showFinish() {
        activity.g.sendEmptyMessage(0);
    }
}
