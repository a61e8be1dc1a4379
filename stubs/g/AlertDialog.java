package g;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

/**
 * Stand-in for AppCompat's AlertDialog, on the platform one:
 * {@code f} is its controller and {@code c(which)} gives a button once the dialog is shown.
 */
public class AlertDialog extends android.app.AlertDialog {
    public final AlertController f = new AlertController(this);

    public AlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public Button c(int whichButton) {
        return getButton(whichButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The message field is read only here, at creation. AppCompat's setMessage also updates
        // the message view of a dialog already shown.
        if (f.e != null) setMessage(f.e);
        super.onCreate(savedInstanceState);
        f.t = findViewById(android.R.id.message);
    }
}
