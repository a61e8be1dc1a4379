package com.luck.picture.lib.interfaces;

/**
 * Stand-in for PictureSelector's permission answer: whether the permissions asked for were granted.
 */
public interface OnRequestPermissionListener {
    void onCall(String[] permissions, boolean granted);
}
