package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

import app.font.BridgeTask;
import wap.WapBridgeHandler;
import wap.WapCallback;
import web.ScriptBridge;

/**
 * Stand-in for the UnionPay plugin's WAP page: extra "wapurl" in a WebView whose script calls
 * UPPay.invoke(action, arg, callbackId); each call runs BridgeTask kind 1 and its answer goes
 * back through ScriptBridge. Billing: the page closes with pay_result "cancel" (unpaid); only a
 * test's own call to setAnswerForTest sets another.
 */
public class UPPayWapActivity extends Activity {
    public static int i;
    private static String answer = "cancel";
    public String f;
    public String e;
    public View g;
    public WapCallback h;
    public WebView webView;
    public ScriptBridge scriptBridge;

    public static void setAnswerForTest(String value) {
        answer = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f = getIntent().getStringExtra("actionType");
        e = getIntent().getStringExtra("ex_mode");
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        scriptBridge = new ScriptBridge(webView);
        webView.addJavascriptInterface(this, "UPPay");
        g = new ProgressBar(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(g);
        root.addView(webView, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
        String url = getIntent().getStringExtra("wapurl");
        if (url != null) webView.loadUrl(url);
    }

    @JavascriptInterface
    public void invoke(int action, String arg, String callbackId) {
        WapCallback reply = result -> runOnUiThread(new BridgeTask(scriptBridge, result, 2, callbackId));
        runOnUiThread(new BridgeTask(new WapBridgeHandler(action, this), arg, 1, reply));
    }

    /** The page's pay result: the page closes with the plugin's answer and the page's data. */
    public void c(String resultCode, String resultData) {
        Intent data = new Intent().putExtra("pay_result", answer).putExtra("result_data", resultData);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The pay app's answer to action 5 goes back to the page that asked. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (h != null) h.onResult(d("0", "success", data == null ? null : data.getStringExtra("pay_result")));
    }

    /** A reply for the page: {"code","msg","value"}. */
    public static String d(String code, String msg, String value) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).put("value", value).toString();
        } catch (JSONException ex) {
            return "{}";
        }
    }

    public static String e(String msg, JSONObject value) {
        try {
            return new JSONObject().put("code", "0").put("msg", msg).put("value", value).toString();
        } catch (JSONException ex) {
            return "{}";
        }
    }
}
