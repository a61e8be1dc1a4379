/*
 * Gathers the runtime-permission helpers: picking the media permissions for the running Android
 * version, checking grants, and requesting only what is still missing. Camera, audio, location and
 * storage requests first show a non-cancelable rationale dialog whose positive button sends the
 * request through PermissionRequestClickListener. buildRationale supplies the text for both that
 * dialog and the denied dialog, which offers a button to the app settings through
 * DialogClickAction. onRequestPermissionsResult sorts grant results back out for a listener when
 * the request code matches.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

import compat.PermissionCompat;

public abstract class PermissionUtils {
    /**
     * Set once in the static block: on Android 10 (Q) and later only READ_EXTERNAL_STORAGE,
     * earlier both read and write external storage.
     */
    public static final String[] storagePermissions;

    public static String[] getMediaPermissions() {
        // From Android 13 (TIRAMISU) image reads use READ_MEDIA_IMAGES; older versions get the
        // shared storagePermissions array itself, so callers must not modify what is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }
        return storagePermissions;
    }

    /**
     * Builds the message from a fixed heading, one bullet per permission with a fixed description
     * appended for the seven known names, one usage line per group found, and a closing line.
     * Example: {CAMERA, RECORD_AUDIO} gives two described bullets plus the camera and audio usage
     * lines, with no storage or location line.
     */
    public static String buildRationale(String[] strArr) {
        boolean hasLocation = false;
        boolean hasCamera = false;
        boolean hasStorage = false;
        boolean hasAudio = false;
        // First pass only records which groups appear, skipping nulls; repeated permissions still
        // give one usage line per group, in the fixed order storage, camera, audio, location.
        for (String str : strArr) {
            if (str != null) {
                if ("android.permission.READ_EXTERNAL_STORAGE".equals(str) || "android.permission.WRITE_EXTERNAL_STORAGE".equals(str) || "android.permission.READ_MEDIA_IMAGES".equals(str)) {
                    hasStorage = true;
                } else if ("android.permission.CAMERA".equals(str)) {
                    hasCamera = true;
                } else if ("android.permission.RECORD_AUDIO".equals(str)) {
                    hasAudio = true;
                } else if ("android.permission.ACCESS_FINE_LOCATION".equals(str) || "android.permission.ACCESS_COARSE_LOCATION".equals(str)) {
                    hasLocation = true;
                }
            }
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("\u4e3a\u5b9e\u73b0\u76f8\u5173\u529f\u80fd\uff0c\u9700\u8981\u7533\u8bf7\u4ee5\u4e0b\u6743\u9650\uff1a\n");
        for (String str2 : strArr) {
            sb2.append("\u2022 ");
            // Unknown permission names are listed as they are, with no description.
            if (str2.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                str2 = str2 + "\uff08\u8bfb\u53d6\u76f8\u518c/\u5a92\u4f53\u5185\u5bb9\uff09";
            } else if (str2.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                str2 = str2 + "\uff08\u4fdd\u5b58\u5a92\u4f53\u5185\u5bb9\u5230\u8bbe\u5907\uff09";
            } else if (str2.equals("android.permission.READ_MEDIA_IMAGES")) {
                str2 = str2 + "\uff08\u8bfb\u53d6\u76f8\u518c\u56fe\u7247/\u5a92\u4f53\uff09";
            } else if (str2.equals("android.permission.CAMERA")) {
                str2 = str2 + "\uff08\u62cd\u7167/\u91c7\u96c6\u56fe\u7247\uff09";
            } else if (str2.equals("android.permission.RECORD_AUDIO")) {
                str2 = str2 + "\uff08\u5f55\u97f3/\u8bed\u97f3\u76f8\u5173\u529f\u80fd\uff09";
            } else if (str2.equals("android.permission.ACCESS_FINE_LOCATION")) {
                str2 = str2 + "\uff08\u7cbe\u786e\u5b9a\u4f4d\uff09";
            } else if (str2.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                str2 = str2 + "\uff08\u7c97\u7565\u5b9a\u4f4d\uff09";
            }
            sb2.append(str2);
            sb2.append("\n");
        }
        sb2.append("\n\u7528\u9014\u8bf4\u660e\uff1a\n");
        if (hasStorage) {
            sb2.append("\u2022 \u8bfb\u53d6/\u4fdd\u5b58\u7528\u6237\u7684\u5a92\u4f53\u5185\u5bb9\uff08\u76f8\u518c\u9009\u62e9\u3001\u5934\u50cf\u66f4\u6362\u3001\u4e3e\u62a5\u56fe\u7247\u4e0a\u4f20\u3001\u4fdd\u5b58\u6216\u5206\u4eab\u89c6\u9891/\u56fe\u7247\u7b49\uff09\u3002\n");
        }
        if (hasCamera) {
            sb2.append("\u2022 \u4f7f\u7528\u76f8\u673a\u62cd\u7167/\u91c7\u96c6\u56fe\u7247\u5185\u5bb9\u3002\n");
        }
        if (hasAudio) {
            sb2.append("\u2022 \u4f7f\u7528\u9ea6\u514b\u98ce\u5f55\u97f3/\u8bed\u97f3\u5185\u5bb9\u3002\n");
        }
        if (hasLocation) {
            sb2.append("\u2022 \u83b7\u53d6\u4f4d\u7f6e\u4fe1\u606f\u4ee5\u63d0\u4f9b\u5b9a\u4f4d\u76f8\u5173\u670d\u52a1\u3002\n");
        }
        sb2.append("\n\u8bf7\u70b9\u51fb\u201c\u5141\u8bb8\u201d\u7ee7\u7eed\u6388\u6743\uff1b\u5982\u9009\u62e9\u62d2\u7edd\uff0c\u76f8\u5173\u529f\u80fd\u5c06\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\u3002");
        return sb2.toString();
    }

    /**
     * True only if every permission is granted; an empty array counts as granted, and the loop
     * stops at the first missing one.
     */
    public static boolean hasPermissions(Context context, String[] strArr) {
        if (strArr.length == 0) {
            return true;
        }
        for (String str : strArr) {
            if (PermissionCompat.checkPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true at the first non-null entry that is one of the seven camera, audio, location or
     * storage permissions, which decides whether requestPermissions shows the rationale dialog
     * first.
     */
    public static boolean needsRationale(String[] strArr) {
        for (String str : strArr) {
            if (str != null && ("android.permission.CAMERA".equals(str) || "android.permission.RECORD_AUDIO".equals(str) || "android.permission.ACCESS_FINE_LOCATION".equals(str) || "android.permission.ACCESS_COARSE_LOCATION".equals(str) || "android.permission.READ_EXTERNAL_STORAGE".equals(str) || "android.permission.WRITE_EXTERNAL_STORAGE".equals(str) || "android.permission.READ_MEDIA_IMAGES".equals(str))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores results for other request codes. A permission counts as denied unless its grant
     * result at the same index is PERMISSION_GRANTED, so {CAMERA, RECORD_AUDIO} with results
     * {GRANTED} gives denied = [RECORD_AUDIO] and false. The listener gets true only when nothing
     * was denied.
     */
    public static void onRequestPermissionsResult(int requestCode, int expectedCode, String[] permissions, int[] grantResults, PermissionResultListener listener) {
        if (requestCode != expectedCode) {
            return;
        }
        ArrayList granted = new ArrayList();
        ArrayList denied = new ArrayList();
        for (int index = 0; index < permissions.length; index++) {
            if (index < grantResults.length && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[index]);
            } else {
                denied.add(permissions[index]);
            }
        }
        listener.onPermissionResult(denied, denied.isEmpty());
    }

    /**
     * Requests only the permissions not yet granted and returns quietly when all are; sensitive
     * ones get the rationale dialog first, the rest go straight to the system. The dialog cannot
     * be closed by back or an outside touch, so the user must choose the positive button, which
     * requests, or the negative one, which just closes it.
     */
    public static void requestPermissions(Activity activity, String[] strArr, int requestCode) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            if (PermissionCompat.checkPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(str);
            }
        }
        if (arrayList.isEmpty()) {
            return;
        }
        String[] strArr2 = (String[]) arrayList.toArray(new String[0]);
        if (strArr2.length == 0) {
            return;
        }
        if (!needsRationale(strArr2)) {
            PermissionCompat.requestPermissions(activity, strArr2, requestCode);
            return;
        }
        String buildRationale = buildRationale(strArr2);
        Dialog create = new AlertDialog.Builder(activity).setTitle("\u6743\u9650\u7533\u8bf7\u8bf4\u660e").setMessage(buildRationale).setCancelable(false).setPositiveButton("\u5141\u8bb8", new PermissionRequestClickListener(activity, strArr2, requestCode)).setNegativeButton("\u6682\u4e0d\u6388\u6743", null).create();
        create.setCanceledOnTouchOutside(false);
        create.show();
    }

    /**
     * The positive button opens this app's settings page through DialogClickAction code 2, and the
     * negative button only closes the dialog; back and outside touches are blocked.
     */
    public static void showDeniedDialog(Activity activity, String[] strArr) {
        String buildRationale = buildRationale(strArr);
        String str = "\u6743\u9650\u5df2\u88ab\u62d2\u7edd\uff0c\u56e0\u6b64\u65e0\u6cd5\u4f7f\u7528\u5bf9\u5e94\u529f\u80fd\u3002\n\n" + buildRationale;
        Dialog create = new AlertDialog.Builder(activity).setTitle("\u6743\u9650\u672a\u6388\u6743").setMessage(str).setCancelable(false).setPositiveButton("\u53bb\u8bbe\u7f6e", new DialogClickAction(2, activity)).setNegativeButton("\u786e\u5b9a", null).create();
        create.setCanceledOnTouchOutside(false);
        create.show();
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        } else {
            storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
    }
}
