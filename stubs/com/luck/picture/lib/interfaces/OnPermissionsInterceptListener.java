package com.luck.picture.lib.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for PictureSelector's hook that lets the app ask for the picker's missing permissions
 * itself (from the picker's fragment) and answer through call.
 */
public interface OnPermissionsInterceptListener {
    void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener call);
}
