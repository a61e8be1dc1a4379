/*
 * Checks the two PermissionUtils dialogs on a bare Activity. The request path must show its
 * rationale first and make the system request, with its request code and permissions unchanged,
 * only after the positive button. The denied path's positive button must open the system details
 * page for this package. Each click is followed by idling the main looper so posted work runs
 * before the checks.
 */
package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rationale dialog asks the system only after "允许"; the denied dialog opens app settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionDialogsTest {

    @Test
    public void rationaleThenRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] camera = {"android.permission.CAMERA"};
        PermissionUtils.requestPermissions(activity, camera, 100);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("使用相机拍照"));
        // While the rationale is showing, no system request has been made yet.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted, so the request is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(camera, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void deniedDialogOpensThisAppsSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils.showDeniedDialog(activity, new String[]{"android.permission.RECORD_AUDIO"});
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The data is a package: URI naming this app, so settings open on its own page.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
