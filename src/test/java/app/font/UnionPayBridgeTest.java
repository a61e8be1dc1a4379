/*
 * Runs WapBridgeHandler actions against a real UPPayWapActivity through BridgeTask kind 1,
 * collecting each JSON answer. A kind 2 BridgeTask then hands a saved value to the page's script
 * bridge, which evaluates a UPPay.onResult call in the WebView.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.unionpay.UPPayWapActivity;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wap.WapBridgeHandler;

/** The UnionPay WAP page's script calls, answered through BridgeTask kind 1 and ScriptBridge. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayBridgeTest {

    /**
     * Every answer the callback receives is gathered. The last one is parsed as JSON, and null
     * means the action sent no answer at all.
     */
    private static JSONObject call(UPPayWapActivity page, int action, String arg) throws Exception {
        ArrayList<String> answers = new ArrayList<>();
        new BridgeTask(new WapBridgeHandler(action, page), arg, 1, (wap.WapCallback) answers::add).run();
        return answers.isEmpty() ? null : new JSONObject(answers.get(answers.size() - 1));
    }

    @Test
    public void payAppLaunchCarriesThePayData() throws Exception {
        // Starting the page with ex_mode "01" lets the test see that value copied onto the launch
        // intent.
        UPPayWapActivity page = Robolectric.buildActivity(UPPayWapActivity.class,
                new Intent().putExtra("ex_mode", "01")).setup().get();
        // A successful launch sends no answer, so the result is checked on the started activity
        // instead.
        assertEquals(null, call(page, 5, "{\"packageName\":\"com.unionpay\",\"type\":\"0\",\"payData\":\"tn=42\"}"));
        Intent launch = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.unionpay.uppay.PayActivity", launch.getComponent().getClassName());
        assertEquals("tn=42", launch.getStringExtra("paydata"));
        assertEquals("01", launch.getStringExtra("ex_mode"));
        // Without payData the action refuses to launch and answers with the error message.
        assertEquals("Parameter error", call(page, 5, "{\"packageName\":\"com.unionpay\",\"type\":\"0\"}").getString("msg"));
    }

    @Test
    public void savedParamIsReadBackAndDeliveredToTheScript() throws Exception {
        UPPayWapActivity page = Robolectric.buildActivity(UPPayWapActivity.class).setup().get();
        // Action 7 stores the key and value; action 8 reads it back when given the key name.
        assertEquals("0", call(page, 7, "{\"lastCard\":\"6222\"}").getString("code"));
        JSONObject read = call(page, 8, "lastCard");
        assertEquals("6222", read.getString("value"));
        // "cb7" names the script callback and must come first in the evaluated JavaScript, with
        // the saved value following.
        new BridgeTask(page.scriptBridge, read.toString(), 2, "cb7").run();
        String script = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("UPPay.onResult(\"cb7\",") && script.contains("6222"));
    }
}
