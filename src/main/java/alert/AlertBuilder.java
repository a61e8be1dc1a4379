/*
 * Builds a CompatAlertDialog from a theme and the title, message and optional positive button
 * collected in a mutable DialogParams. Callers fill params first and then call create(), which
 * reads them in one pass.
 */
package alert;

import android.content.Context;
import android.content.DialogInterface;

import compat.CompatAlertDialog;
import compat.DialogParams;

/**
 * Builds a CompatAlertDialog from its params (the AlertDialog.Builder role).
 */
public final class AlertBuilder {
    public final Context context;
    public final int theme;
    public final DialogParams params = new DialogParams();

    public AlertBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public CompatAlertDialog create() {
        CompatAlertDialog dialog = new CompatAlertDialog(context, theme);
        dialog.setTitle(params.title);
        dialog.f.e = params.message;
        // A null buttonText leaves the dialog with no positive button at all.
        if (params.buttonText != null) {
            dialog.f.b(DialogInterface.BUTTON_POSITIVE, params.buttonText, params.buttonListener);
        }
        return dialog;
    }
}
