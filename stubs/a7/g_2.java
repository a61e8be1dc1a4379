package a7;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the RichText library's config builder (obfuscated a7.g): source text, rich type (b,
 * 1 = HTML), image getter (c), owner tag (d), image limit (e), image options (f), downloader (g).
 */
public final class g_2 {
    public final String a;
    public int b;
    public g7.i_2 c;
    public WeakReference d;
    public int e;
    public final ImageOptions f = new ImageOptions();
    public g7.f_2 g;

    public g_2(String source) {
        this.a = source;
    }

    public static final class ImageOptions {
        /** Whether images are resized to the text width. */
        public boolean a = true;
    }
}
