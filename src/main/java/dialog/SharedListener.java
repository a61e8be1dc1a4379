/*
 * One object serves as item callback, package signature reader and picture-picker permission hook.
 * Each role is a single method, and no state is kept between calls.
 */
package dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ComponentActivity;

import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

import app.callback.ItemCallback;
import app.permission.PermissionRequestRunnable;
import app.request.MultiHandler;

/**
 * Shared listener object of several roles. As the video comment list's item callback it takes
 * the tap of a row; comment rows open nothing.
 */
public class SharedListener implements ItemCallback, OnPermissionsInterceptListener {

    @Override
    public void openComplaintReport(Object itemBean) {
    }

    /** As the emoji font lookup's package reader: the package's signing certificates. */
    @SuppressWarnings("deprecation")
    public android.content.pm.Signature[] getSignatures(android.content.pm.PackageManager packageManager, String packageName)
            throws android.content.pm.PackageManager.NameNotFoundException {
        // GET_SIGNATURES asks the package manager to fill in signatures; an unknown package throws
        // NameNotFoundException to the caller.
        return packageManager.getPackageInfo(packageName, android.content.pm.PackageManager.GET_SIGNATURES).signatures;
    }

    /**
     * As the picture picker's permission hook (SetActivity): the picker's fragment asks for the
     * permissions, and MultiHandler's permission role hands the answer to call.
     */
    @Override
    public void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener call) {
        // The runnable is built and run at once on the caller's thread. The same permissions array
        // goes both to it and to MultiHandler, and the fragment's activity is passed as a
        // ComponentActivity.
        new PermissionRequestRunnable(fragment, call, permissions, new MultiHandler(3, call, permissions),
                permissions, (ComponentActivity) fragment.getActivity()).run();
    }
}
