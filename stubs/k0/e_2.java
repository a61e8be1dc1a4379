package k0;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Stand-in for AndroidX ContentInfoCompat.Compat (shrunk name {@code k0.e_2}): the clip
 * ({@code c}), source ({@code r}), flags ({@code p}) and platform ContentInfo ({@code q}).
 */
public interface e_2 {
    ClipData c();

    int r();

    int p();

    ContentInfo q();
}
