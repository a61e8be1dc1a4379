/*
 * Builds three H5 pay activities and calls their WebViewClient and WebChromeClient callbacks
 * directly, as a loading WebView would. The checks cover several behaviours. Page start and finish
 * toggle a view. Non-web schemes are taken over by the app. Prompts and geolocation requests are
 * answered. A load error or a script callback ends the page with a result. The second test reaches
 * its loading dialog and parsed result through the static PayDialogHolder.manager rather than
 * through the activity.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.listener.WebChromeHandler;
import app.pay.webview.PayJsBridge;

import com.ccb.ifpaysdk.activity.H5PayActivity;
import com.icbc.nucc.paysdk.webview.PayWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import payholder.PayDialogHolder;

/** The ICBC, CCB and Alipay H5 pay pages on their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PaymentWebViewClientTest {

    @Test
    public void icbcPageLoadsReturnsToTheMerchantAndClosesOnError() {
        PayWebView page = Robolectric.buildActivity(PayWebView.class).setup().get();
        WebView web = (WebView) page.a;
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://icbc.example/pay", null);
        assertEquals(View.VISIBLE, page.b.getVisibility());
        client.onPageFinished(web, "https://icbc.example/pay");
        assertEquals(View.GONE, page.b.getVisibility());
        // Returning true means the client handles the tel: link itself instead of letting the
        // WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:95588"));

        // A prompt with no merchant to go back to is cancelled, not left hanging
        JsPromptResult unanswerable = new JsPromptResult(r -> { });
        // A fresh WebChromeHandler has no merchant page to return to, so it must cancel this
        // prompt. The empty lambda ignores the result, and the shadow records the cancel.
        new WebChromeHandler().onJsPrompt(new WebView(page), "", "Native.returnToMerchant", "", unanswerable);
        assertTrue(shadowOf(unanswerable).wasCancelled());
        // Nor does a page get the location unasked
        boolean[] located = {true};
        // located is preset to true, so it becomes false only if the callback was really called
        // with allow set to false; a request that was never answered would fail the assertion.
        new WebChromeHandler().onGeolocationPermissionsShowPrompt("https://icbc.example", (o, allow, keep) -> located[0] = allow);
        assertFalse(located[0]);
        boolean[] confirmed = {false};
        // The page's own chrome client must confirm the prompt and put the default value "order=9"
        // into the result intent as merchantData.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "Native.returnToMerchant", "order=9",
                new JsPromptResult(r -> confirmed[0] = r.getResult()));
        assertTrue(confirmed[0]);
        assertEquals("order=9", shadowOf(page).getResultIntent().getStringExtra("merchantData"));

        // On a load error the test expects a toast, an errorTag of "ReceivedError" in the result,
        // and the page finishing.
        client.onReceivedError(web, -2, "offline", "https://icbc.example/pay");
        assertEquals("支付失败，请稍后再试。", ShadowToast.getTextOfLatestToast());
        assertEquals("ReceivedError", shadowOf(page).getResultIntent().getStringExtra("errorTag"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void ccbPageShowsItsDialogsAndTheScriptResultClosesIt() {
        H5PayActivity page = Robolectric.buildActivity(H5PayActivity.class).setup().get();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageStarted(page.webView, "https://ccb.example/pay", null);
        Dialog loading = (Dialog) PayDialogHolder.manager.loadingDialog;
        assertTrue(loading.isShowing());
        client.onPageFinished(page.webView, "https://ccb.example/pay");
        assertFalse(loading.isShowing());
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "ccbapp://pay?id=1"));
        // The URL the client took over is started as an intent whose data is that URL unchanged.
        assertEquals("ccbapp://pay?id=1", shadowOf(page).getNextStartedActivity().getDataString());
        client.onReceivedError(page.webView, -2, "网络不可用", "https://ccb.example/pay");
        // The error description becomes the message of the alert dialog.
        assertEquals("网络不可用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((PayJsBridge) shadowOf(page.webView).getJavascriptInterface("ccbPay")).sdkCallBack("SUCCESS=N&ORDERID=77&ERRMSG");
        assertEquals("N", PayDialogHolder.manager.payResult.get("SUCCESS"));
        assertEquals("77", PayDialogHolder.manager.payResult.get("ORDERID"));
        assertEquals("", PayDialogHolder.manager.payResult.get("ERRMSG"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void alipayPageOpensTheAppAndShowsAlertsAsToasts() {
        com.alipay.sdk.app.H5PayActivity page = Robolectric.buildActivity(com.alipay.sdk.app.H5PayActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An https URL stays in the WebView, returning false. The app-scheme URL is handed to an
        // ACTION_VIEW intent instead.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://mclient.alipay.com/pay"));
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startApp"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());

        JsPromptResult alert = new JsPromptResult(r -> { });
        // Returning true claims the alert. Its message is shown as a toast and the result is
        // cancelled, so the page's script gets its answer.
        assertTrue(shadowOf(web).getWebChromeClient().onJsAlert(web, "", "余额不足", alert));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(alert).wasCancelled());
    }
}
