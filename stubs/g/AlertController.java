package g;

import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Stand-in for AppCompat's AlertController: {@code e} is the
 * message, {@code t} the message view once the dialog is built, and {@code b} sets a button.
 */
public class AlertController {
    public final AlertDialog a;
    public CharSequence e;
    public TextView t;

    public AlertController(AlertDialog dialog) {
        this.a = dialog;
    }

    /** Sets button whichButton (-1 positive, -2 negative, -3 neutral) with its click listener. */
    public void b(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        a.setButton(whichButton, text, listener);
    }
}
