/*
 * Tests the bank payment pages of the pay library under Robolectric. They cover
 * AbcWebViewActivity's URL hand-off and token forwarding, and BocWebViewActivity's prompt, URL
 * routing and back button. They also cover AliPayDialogActivity's close button and
 * CmbWebViewActivity's error cover. Each test builds a fresh activity, reaches its WebView through
 * a field and calls the clients that page installed. Result queries finish on the main looper, so
 * tests idle it before checking that the page closed with "unpaid".
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fuiou.pay.lib.bank.activity.AbcWebViewActivity;
import com.fuiou.pay.lib.bank.activity.AliPayDialogActivity;
import com.fuiou.pay.lib.bank.activity.BocWebViewActivity;
import com.fuiou.pay.lib.bank.activity.CmbWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The Fuiou bank pages on their stand-ins: hand-off URLs, the error cover and the back buttons. */
@RunWith(RobolectricTestRunner.class)
public class PayWebViewClientTest {

    /**
     * The shadow returns the client the page set on its WebView, so tests call its callbacks
     * directly, as if the WebView were loading that URL.
     */
    private static WebViewClient clientOf(android.view.View web) {
        return shadowOf((WebView) web).getWebViewClient();
    }

    @Test
    public void abcHandOffClosesThePageUnpaid() {
        AbcWebViewActivity abc = Robolectric.buildActivity(AbcWebViewActivity.class).setup().get();
        WebView web = (WebView) abc.a;
        // An ordinary https URL returns false so the WebView loads it; the fuioupay scheme is
        // intercepted and ends the page.
        assertFalse(clientOf(web).shouldOverrideUrlLoading(web, "https://bank.example/pay"));
        assertTrue(clientOf(web).shouldOverrideUrlLoading(web, "fuioupay://result?order=1"));
        assertEquals("fuioupay://result?order=1", abc.handOffUrl);
        assertTrue(abc.isFinishing());
        ShadowActivity shadow = shadowOf(abc);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertEquals("unpaid", shadow.getResultIntent().getStringExtra("pay_result"));
    }

    @Test
    public void abcTokenGoesToTheBankAppAsAnEncryptedPayload() {
        AbcWebViewActivity abc = Robolectric.buildActivity(AbcWebViewActivity.class).setup().get();
        // The installed package and its launcher entry let the page find and start the bank app's
        // splash activity.
        PackageInfo bank = new PackageInfo();
        bank.packageName = "com.android.bankabc";
        bank.versionCode = 15;
        shadowOf(abc.getPackageManager()).installPackage(bank);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.android.bankabc";
        launcher.activityInfo.name = "com.android.bankabc.Splash";
        shadowOf(abc.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.android.bankabc"), launcher);

        WebView web = (WebView) abc.a;
        // The page intercepts a URL carrying a TOKEN parameter and starts the bank app instead of
        // loading it.
        assertTrue(clientOf(web).shouldOverrideUrlLoading(web, "https://abc.example/pay?TOKEN=0123456789ABCDEFGHIJKLMN"));
        Intent started = shadowOf(abc).getNextStartedActivity();
        assertEquals("com.android.bankabc.Splash", started.getComponent().getClassName());
        JSONObject payload = JSON.parseObject(started.getStringExtra("to_bankabc_param"));
        // The payload is JSON: appID must be the host app's own package, and param is the
        // Base64-encoded encrypted block.
        assertEquals(abc.getPackageName(), payload.getString("appID"));
        // One RSA-2048 block
        assertEquals(256, Base64.decode(payload.getString("param"), 0).length);
        assertTrue(abc.isFinishing());
    }

    @Test
    public void bocPromptAndAlipayTipQueryTheResultAndCloseUnpaid() {
        BocWebViewActivity boc = Robolectric.buildActivity(BocWebViewActivity.class).setup().get();
        WebView web = (WebView) boc.c;
        // The prompt result's receiver does nothing; only the page's reaction matters.
        JsPromptResult result = new JsPromptResult(r -> { });
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "fuioupay://done", "", result);
        // The loading dialog shows at once, and the query's answer only arrives after the main
        // looper idles, so finishing is checked after that.
        assertTrue(boc.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(boc.isFinishing());
        assertEquals("unpaid", shadowOf(boc).getResultIntent().getStringExtra("pay_result"));

        // Closing the Alipay tip runs the same query; its answer is shown
        AliPayDialogActivity tip = Robolectric.buildActivity(AliPayDialogActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) tip.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // The tip finishes as soon as it is clicked, before the query answers; the toast and the
        // hidden dialog appear only after idling.
        assertTrue(tip.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(tip.loadingDialog.isShowing());
    }

    @Test
    public void bocRoutesBankAppUrlsAndCommonSchemeCloses() {
        BocWebViewActivity boc = Robolectric.buildActivity(BocWebViewActivity.class).setup().get();
        WebView web = (WebView) boc.c;
        // A bocpay URL is handed to another app as ACTION_VIEW with the same data, and the page
        // stays open.
        assertTrue(clientOf(web).shouldOverrideUrlLoading(web, "bocpay://pay?token=9"));
        Intent started = shadowOf(boc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("bocpay://pay?token=9", started.getDataString());
        assertFalse(boc.isFinishing());
        // Starting to load a fuioupay URL closes the page even without an override call.
        clientOf(web).onPageStarted(web, "fuioupay://done", null);
        assertTrue(boc.e);
        assertTrue(boc.isFinishing());
    }

    @Test
    public void errorCoversThePageWithABlackView() {
        CmbWebViewActivity cmb = Robolectric.buildActivity(CmbWebViewActivity.class).setup().get();
        LinearLayout page = (LinearLayout) cmb.a.getParent();
        clientOf(cmb.a).onReceivedError((WebView) cmb.a, -2, "offline", "https://bank.example");
        // The error adds a child, making three, with the opaque black cover (0xFF000000) at index
        // 1.
        assertEquals(3, page.getChildCount());
        assertEquals(0xFF000000, ((ColorDrawable) page.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void bocBackButtonQueriesTheResultAndClosesWithIt() {
        BocWebViewActivity boc = Robolectric.buildActivity(BocWebViewActivity.class).setup().get();
        LinearLayout page = (LinearLayout) boc.c.getParent();
        // Child 0 of the page layout is its back button; the click starts the same result query as
        // the prompt, closing unpaid.
        page.getChildAt(0).performClick();
        assertTrue(boc.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(boc.isFinishing());
        assertEquals("unpaid", shadowOf(boc).getResultIntent().getStringExtra("pay_result"));
    }
}
