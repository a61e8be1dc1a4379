package com.luck.picture.lib.permissions;

/**
 * Stand-in for PictureSelector's answer to a permission request made from its fragment.
 */
public interface PermissionResultCallback {
    void onGranted();

    void onDenied();
}
