package m;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Stand-in for AppCompatTextHelper: a font fetched later is put
 * on the text view with the style {@code c}.
 */
public final class AppCompatTextHelper {
    public final TextView a;
    public int c;

    public AppCompatTextHelper(TextView textView) {
        this.a = textView;
    }

    /** onAsyncTypefaceReceived */
    public void b(Typeface typeface) {
        // Applies the typeface at once. AppCompat applies it only while the async font is still
        // pending and the view is still held.
        a.setTypeface(typeface, c);
    }
}
