/*
 * Thin static wrappers over the platform permission calls, so callers check and request
 * permissions through one place.
 */
package compat;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

/**
 * Runtime permission checks and requests (the AndroidX ContextCompat/ActivityCompat role).
 */
public final class PermissionCompat {

    /** 0 when granted, -1 when denied, as PackageManager gives it. */
    public static int checkPermission(Context context, String permission) {
        // Checks against this process's own pid and uid, so the answer is for the calling app.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The result is not returned: it arrives later in the activity's
        // onRequestPermissionsResult with the same requestCode.
        activity.requestPermissions(permissions, requestCode);
    }
}
