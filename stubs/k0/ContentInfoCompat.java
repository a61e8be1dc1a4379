package k0;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for AndroidX ContentInfoCompat: wraps its Compat {@code a}. */
public final class ContentInfoCompat {
    public final Compat a;

    public ContentInfoCompat(Compat compat) {
        this.a = compat;
    }

    @Override
    public String toString() {
        return a.toString();
    }

    /**
     * Stand-in for AndroidX ContentInfoCompat.Compat: the clip ({@code c}), source ({@code r}),
     * flags ({@code p}) and platform ContentInfo ({@code q}).
     */
    public interface Compat {
        ClipData c();

        int r();

        int p();

        ContentInfo q();
    }
}
