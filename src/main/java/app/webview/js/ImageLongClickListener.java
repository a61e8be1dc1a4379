/*
 * Lets a long press save an image from the activity's WebView. onTouch keeps the last touch point,
 * and onLongClick first tries the WebView hit test, saving an image whose address is an http,
 * https or data:image URL. Otherwise a script looks up the image under the stored point.
 */
package app.webview.js;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.soldemex.android.ui.antifraud.activity.WebViewActivity;

import app.callback.HttpCallback;

/**
 * 监听long事件
 */
public final class ImageLongClickListener implements View.OnLongClickListener, View.OnTouchListener {
    public final WebViewActivity activity;
    public float touchX, touchY;

    public ImageLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The page's CSS pixels, for the script below
        float density = view.getResources().getDisplayMetrics().density;
        touchX = event.getX() / density;
        touchY = event.getY() / density;
        // Returning false leaves the touch unconsumed, so the WebView still scrolls and detects
        // the long press.
        return false;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Other hit types, such as a plain link, and image addresses with other schemes fall
        // through to the script lookup.
        WebView.HitTestResult hitTestResult = activity.webView.getHitTestResult();
        if (hitTestResult != null){
            int type = hitTestResult.getType();
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                String extra = hitTestResult.getExtra();
                if (!HttpCallback.isEmpty(extra)) {
                    // 直接是图片URL或Base64
                    if (extra.startsWith("http://") || extra.startsWith("https://") || extra.startsWith("data:image/")) {
                        activity.saveImage(extra);
                        return true;
                    }
                }
            }
        }
        // Otherwise the page is asked for the nearest IMG at or above the last touch point. The
        // answer arrives later in ImageUrlCallback.
        activity.webView.evaluateJavascript("(function(){" +
                "var element = document.elementFromPoint(" + touchX + "," + touchY + ");" +
                "while(element && element.tagName !== 'IMG'){" +
                "    element = element.parentElement;" +
                "}" +
                "if(element && element.tagName === 'IMG'){" +
                "    return element.src;" +
                "}" +
                "return '';" +
                "})()", new ImageUrlCallback(this));
        // The long press is consumed on both paths, even when the script later finds no image.
        return true;
    }
}
