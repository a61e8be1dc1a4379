/*
 * Lets page scripts ask the activity to save an image by its URL.
 */
package app.webview.js;

import android.webkit.JavascriptInterface;

import com.soldemex.android.ui.antifraud.activity.WebViewActivity;

/**
 * JavaScript交互类
 */
public final class ImageSaveBridge {
    public final WebViewActivity activity;

    public ImageSaveBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void saveImage(String imageUrl) {
        // Methods marked @JavascriptInterface are called on a WebView background thread, so the
        // save is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.saveImage(imageUrl);
            }
        });
    }
}
