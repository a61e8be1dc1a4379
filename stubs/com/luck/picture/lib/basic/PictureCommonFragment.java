package com.luck.picture.lib.basic;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.permissions.PermissionResultCallback;

/**
 * Stand-in for PictureSelector's screen fragment, here only the part that asks for permissions:
 * the answer to its request goes to the result action set before asking.
 */
public class PictureCommonFragment extends Fragment {
    public PermissionResultCallback permissionsResultAction;

    public void setPermissionsResultAction(PermissionResultCallback action) {
        this.permissionsResultAction = action;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionResultCallback action = permissionsResultAction;
        if (action == null) {
            return;
        }
        permissionsResultAction = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            action.onGranted();
        } else {
            action.onDenied();
        }
    }
}
