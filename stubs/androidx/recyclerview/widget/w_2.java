package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for a media-store model loader factory base (obfuscated here as {@code w_2}): keeps the
 * context and the data class its loaders serve.
 */
public class w_2 {
    public final Context context;
    public final Class dataClass;

    public w_2(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }
}
