package app.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final UpdateDialog dialog;

    public BackKeyListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Consumes the back key (4 is KEYCODE_BACK) only on release (action 1 is ACTION_UP), and
        // only during a forced update.
        return this.dialog.forceUpdate && i == 4 && keyEvent.getAction() == 1;
    }
}
