package g;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Stand-in for AppCompat's AlertController (obfuscated here as {@code h}): {@code e} is the
 * message, {@code t} the message view once the dialog is built, and {@code b} sets a button.
 */
public class h {
    public final i_2 a;
    public CharSequence e;
    public TextView t;

    public h(i_2 dialog) {
        this.a = dialog;
    }

    /** Sets button whichButton (-1 positive, -2 negative, -3 neutral) with its click listener. */
    public void b(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        a.setButton(whichButton, text, listener);
    }
}
