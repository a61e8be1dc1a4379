package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import app.font.FontProviderRequest;

/**
 * Stand-in for EmojiCompat's FontRequestMetadataLoader: fetches the
 * emoji font ({@code d()}) and reports the loaded metadata or the failure to the callback
 * {@code h} (the load itself is {@code androidx.activity.TargetRunnable} kind 2); {@code b()} ends the load.
 */
public final class FontRequestMetadataLoader {
    public final Context a;
    public final FontProviderRequest e;
    public final g4.FontProviderHelper c = new g4.FontProviderHelper();
    public final Object d = new Object();
    public i8.d_2 h;

    public FontRequestMetadataLoader(Context context, FontProviderRequest request) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.e = request;
    }

    public h0.FontInfo d() throws PackageManager.NameNotFoundException {
        h0.FontInfo font = c.a(a, e);
        // AndroidX also throws when the fetch status is not OK; this stub only checks for a
        // missing font.
        if (font == null) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return font;
    }

    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}
