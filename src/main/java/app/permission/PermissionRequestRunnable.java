/*
 * Starts a permission request from a fragment when run, serving as the action behind
 * DialogClickAction code 1. If the fragment is a PictureCommonFragment, it registers the
 * MultiHandler as that fragment's result action and asks for the pending permissions under request
 * code 10086. For any other fragment it reports the full permission list to the listener as not
 * granted, without asking the system.
 */
package app.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ComponentActivity;

import app.request.MultiHandler;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import compat.PermissionCompat;

public final class PermissionRequestRunnable implements Runnable {
    public final Fragment fragment;
    public final OnRequestPermissionListener listener;
    public final String[] permissions;
    public final MultiHandler resultAction;
    public final String[] pendingPermissions;
    public final ComponentActivity activity;

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        // Without a PictureCommonFragment there is nowhere to register resultAction, so the
        // listener gets false at once.
        if (!(fragment instanceof PictureCommonFragment)) {
            this.listener.onCall(this.permissions, false);
            return;
        }
        PictureCommonFragment pictureCommonFragment = (PictureCommonFragment) fragment;
        pictureCommonFragment.setPermissionsResultAction(this.resultAction);
        // Asked once, through the fragment, whose result goes to resultAction.
        fragment.requestPermissions(this.pendingPermissions, 10086);
    }

    public PermissionRequestRunnable(Fragment fragment, OnRequestPermissionListener listener, String[] permissions, MultiHandler resultAction, String[] pendingPermissions, ComponentActivity activity) {
        this.fragment = fragment;
        this.listener = listener;
        this.permissions = permissions;
        this.resultAction = resultAction;
        this.pendingPermissions = pendingPermissions;
        this.activity = activity;
    }
}
