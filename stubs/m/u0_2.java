package m;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Stand-in for AppCompatTextHelper (shrunk name {@code m.u0_2}): a font fetched later is put
 * on the text view with the style {@code c}.
 */
public final class u0_2 {
    public final TextView a;
    public int c;

    public u0_2(TextView textView) {
        this.a = textView;
    }

    /** onAsyncTypefaceReceived */
    public void b(Typeface typeface) {
        a.setTypeface(typeface, c);
    }
}
