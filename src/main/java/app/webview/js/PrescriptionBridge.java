/*
 * Exposes PrescribingCompleted to page scripts; it parses the JSON argument with fastjson and
 * reads its InquiryId string.
 */
package app.webview.js;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * JavaScript交互类
 */
public final class PrescriptionBridge {

    @JavascriptInterface
    public void PrescribingCompleted(String json) {
        JSONObject parse = JSON.parseObject(json);
        String inquiryId = parse.getString("InquiryId");
    }

}
