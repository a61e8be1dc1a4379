/*
 * Takes the address returned by the long-press script and saves it when it is an http, https or
 * data:image URL.
 */
package app.webview.js;

import android.webkit.ValueCallback;

/**
 * 接收脚本返回的长按图片地址
 */
public final class ImageUrlCallback implements ValueCallback<String> {
    public final ImageLongClickListener listener;

    public ImageUrlCallback(ImageLongClickListener imageLongClickListener) {
        this.listener = imageLongClickListener;
    }

    @Override
    public final void onReceiveValue(String value) {
        if (value != null && !value.isEmpty() && !"null".equals(value)) {
            // evaluateJavascript delivers results JSON-encoded, so the string arrives in quotes;
            // the script's '' ends up empty and is ignored.
            value = value.replace("\"", "").replace("'", "");
            if (value.startsWith("http://") || value.startsWith("https://") || value.startsWith("data:image/")) {
                listener.activity.saveImage(value);
            }
        }
    }
}
