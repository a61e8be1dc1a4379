package a7;

import android.text.Html;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Stand-in for the RichText library's RichText object: renders an HTML source
 * into a TextView as Android text through android.text.Html, images through the config's getter.
 */
public final class RichText {
    /** Shared instances by name (the image downloaders). */
    public static final HashMap j = new HashMap();

    public final RichTextConfig a;
    public final WeakReference d;

    public RichText(RichTextConfig config, TextView textView) {
        this.a = config;
        this.d = new WeakReference<>(textView);
    }

    public static void f(String key, Object value) {
        synchronized (j) {
            j.put(key, value);
        }
    }

    public static Object c(String key) {
        synchronized (j) {
            return j.get(key);
        }
    }

    /** Parses the source; runs off the UI thread because images are fetched here. */
    public final CharSequence b() {
        final RichTextConfig config = a;
        return Html.fromHtml(config.a == null ? "" : config.a, Html.FROM_HTML_MODE_LEGACY,
                source -> config.c == null ? null : config.c.a(source, config.g), null);
    }
}
