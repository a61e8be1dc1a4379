package a7;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the RichText library's config builder: source text, rich type (b,
 * 1 = HTML), image getter (c), owner tag (d), image limit (e), image options (f), downloader (g).
 */
public final class RichTextConfigBuild {
    public final String a;
    public int b;
    public g7.DefaultImageGetter c;
    public WeakReference d;
    public int e;
    public final ImageOptions f = new ImageOptions();
    public g7.DefaultImageDownloader g;

    public RichTextConfigBuild(String source) {
        this.a = source;
    }

    public static final class ImageOptions {
        /** Whether images are resized to the text width. */
        public boolean a = true;
    }
}
