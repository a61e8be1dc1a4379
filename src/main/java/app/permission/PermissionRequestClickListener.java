/*
 * Acts as a positive-button handler that, when clicked, asks the system for the stored permissions
 * under the stored request code through PermissionCompat; PermissionUtils.requestPermissions
 * attaches it to its rationale dialog.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

import compat.PermissionCompat;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final int requestCode;
    public final Activity activity;
    public final String[] permissions;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionCompat.requestPermissions(this.activity, this.permissions, this.requestCode);
    }

    public PermissionRequestClickListener(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }
}
