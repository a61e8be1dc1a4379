/*
 * Passes a native answer into the page by running a script call with the quoted callback id and
 * the answer object.
 */
package web;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands a native answer (a JSON object) to the page's script callback with that id. */
public class ScriptBridge {
    public final WebView webView;

    public ScriptBridge(WebView webView) {
        this.webView = webView;
    }

    public void deliver(Object payload, String callbackId) throws JSONException {
        // The payload's text must parse as a JSON object; otherwise JSONException is thrown and no
        // script runs.
        JSONObject answer = new JSONObject(String.valueOf(payload));
        webView.evaluateJavascript("UPPay.onResult(" + JSONObject.quote(callbackId) + "," + answer + ")", null);
    }
}
