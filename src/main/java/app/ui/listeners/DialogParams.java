/*
 * Immutable holder that ShowDialogRunnable attaches to an UpdateDialog as its updateTask. It
 * carries the activity, the forced flag, the confirm text and the dialog.
 */
package app.ui.listeners;

import com.soldemex.android.ui.MainActivity;

import app.ui.UpdateDialog;

public final class DialogParams {
    public final MainActivity activity;
    public final boolean forced;
    public final String text;
    public final UpdateDialog dialog;

    public DialogParams(MainActivity activity, boolean forced, String text, UpdateDialog dialog) {
        this.activity = activity;
        this.forced = forced;
        this.text = text;
        this.dialog = dialog;
    }
}
