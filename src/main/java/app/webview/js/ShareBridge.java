/*
 * Receives messages from page scripts, logging each first, and for code "100" shares a
 * mini-program card built from the message's dict object through the Umeng share API to
 * SHARE_MEDIA.WEIXIN, with the outcome reported to a ShareResultListener.
 */
package app.webview.js;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.ui.antifraud.activity.WebViewActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import app.util2.AppUtils;
import app.callback.HttpCallback;
import common.ViewFinder;
import videocomments.ShareResultListener;

/**
 * JavaScript交互类
 */
public final class ShareBridge {
    public final WebViewActivity activity;

    public ShareBridge(WebViewActivity activity) {
        this.activity = activity;
    }


    @JavascriptInterface
    public void receiveId(String json) {
        ViewFinder.write2Log2026("code2026", json);
        String code = AppUtils.getJsonField(json, "code");
        // Any other code is ignored; if getJsonField returns null, the string switch throws
        // NullPointerException.
        switch (code) {
            case "100":
                JSONObject parse = JSON.parseObject(json);
                JSONObject dict = parse.getJSONObject("dict");

                UMMin umMin = new UMMin("http://www.baidu.com");
                // The dict fields picture, name, path and miniAppId fill the card; an empty name
                // becomes a two-space title, while the description takes the name as it is.
                UMImage thumb = new UMImage(activity.context, dict.getString("picture"));
                umMin.setThumb(thumb);
                if (HttpCallback.isEmpty(dict.getString("name"))) {
                    umMin.setTitle("  ");
                } else {
                    umMin.setTitle(dict.getString("name"));
                }
                umMin.setDescription(dict.getString("name"));

                umMin.setPath(dict.getString("path")); //小程序页面路径
                umMin.setUserName(dict.getString("miniAppId")); //小程序原始id

                new ShareAction(activity.context).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                        .withMedia(umMin).setCallback(new ShareResultListener(2, this)).share();
                break;
        }
    }

}
