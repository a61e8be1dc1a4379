/*
 * Serves as a single dialog click listener whose behaviour is picked by the action code given at
 * construction, with the target cast to the type that code expects. Code 0 runs a
 * TargetArgumentRunnable, 1 runs a PermissionRequestRunnable, 2 opens the target Activity's app
 * details settings page, and any other code dismisses a QueueDialogFragment.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.TargetArgumentRunnable;
import app.ui.dialog.QueueDialogFragment;

public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Must have the type the action code expects; a mismatched pair throws ClassCastException only
     * when the button is clicked.
     */
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                ((TargetArgumentRunnable) this.target).run();
                return;
            case 1:
                ((PermissionRequestRunnable) this.target).run();
                return;
            case 2:
                // Open the app's system settings page
                Activity activity = (Activity) this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
                return;
            default:
                ((QueueDialogFragment) this.target).dismiss();
                return;
        }
    }

    public DialogClickAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
