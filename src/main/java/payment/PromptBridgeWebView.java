/*
 * Adds a name-to-function table to a WebView so a page's prompt() calls can reach registered Java
 * functions and get a string back.
 */
package payment;

import android.content.Context;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.function.UnaryOperator;

/**
 * A pay page's WebView with the old prompt bridge: a prompt whose message names a registered
 * method runs it with the prompt's value and answers the page with its return.
 */
public class PromptBridgeWebView extends WebView {
    /**
     * Keyed by the exact prompt message text; registering a name again replaces the earlier
     * function.
     */
    public final HashMap<String, UnaryOperator<String>> methods = new HashMap<>();

    public PromptBridgeWebView(Context context) {
        super(context);
    }

    public boolean handlePrompt(String message, String defaultValue, JsPromptResult result) {
        UnaryOperator<String> method = methods.get(message);
        // Returning false leaves the prompt unhandled, so the caller can fall back to its default
        // handling.
        if (method == null) return false;
        // The function's return becomes prompt()'s value in the page; it receives the prompt's
        // default text as its input.
        result.confirm(method.apply(defaultValue));
        return true;
    }
}
