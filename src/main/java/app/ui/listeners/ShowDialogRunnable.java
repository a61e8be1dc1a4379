/*
 * Shows an update dialog on the MainActivity taken from the holder. It first copies the forced
 * flag into the activity's downloading field, then returns if a dialog is already showing.
 * Otherwise it builds an UpdateDialog with the title and message and makes it non-cancelable when
 * forced. It then attaches a DialogParams carrying the confirm text and shows the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;

import com.soldemex.android.ui.MainActivity;

import common.ActivityHolder;
import app.ui.BackKeyListener;
import app.ui.UpdateDialog;

public final class ShowDialogRunnable implements Runnable {
    public final ActivityHolder holder;
    public final String title;
    public final String message;
    public final String confirmText;
    public final boolean forced;

    public ShowDialogRunnable(ActivityHolder holder, String title, String message, String confirmText, boolean forced) {
        this.holder = holder;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.forced = forced;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = (MainActivity) this.holder.activity;
        boolean forced = this.forced;
        // Set even when the early return below keeps the existing dialog.
        mainActivity.downloading = forced;

        Dialog dialog = mainActivity.updateDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        UpdateDialog updateDialog = new UpdateDialog(mainActivity);
        // The activity's reference is replaced before show, so the showing check above sees this
        // dialog on later runs.
        mainActivity.updateDialog = updateDialog;
        updateDialog.versionName = this.title;
        updateDialog.upgradeContent = this.message;
        updateDialog.forceUpdate = forced;
        updateDialog.setCancelable(!forced);
        // Reads forceUpdate set just above, so it equals !forced.
        updateDialog.setCanceledOnTouchOutside(!updateDialog.forceUpdate);
        updateDialog.setOnKeyListener(new BackKeyListener(updateDialog));

        updateDialog.updateTask = new DialogParams(mainActivity, forced, confirmText, updateDialog);
        updateDialog.show();
    }
}
