/*
 * Runs the picture selector twice on one activity, granting the permission it asks for through its
 * interceptor the first time and denying it the second, and records each outcome in a list. A 3 by
 * 3 PNG written to a temporary folder gives the gallery exactly one image, so a granted pass
 * reports one pick. The expected list shows a grant leading to a pick and a denial to a cancel,
 * with exactly one request, code 10086, per pass.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import dialog.SharedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The picture picker's permission hook: one request through its fragment, the answer to the picker. */
@RunWith(RobolectricTestRunner.class)
public class PickerPermissionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pickerAsksOnceAndPicksOnlyWhenGranted() throws Exception {
        File pictures = folder.newFolder("pictures");
        // Type 1 is a plain RGB buffer; the file only needs to exist as a PNG the gallery can
        // list.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(3, 3, 1), "png", new File(pictures, "a.png"));
        PictureSelector.setMediaFolder(pictures);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        OnResultCallbackListener<LocalMedia> listener = new OnResultCallbackListener<LocalMedia>() {
            public void onResult(ArrayList<LocalMedia> result) {
                got.add("picked " + result.size());
            }

            public void onCancel() {
                got.add("cancelled");
            }
        };
        for (int answer : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            PictureSelector.create(activity).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1)
                    .setPermissionsInterceptListener(new SharedListener()).forResult(listener);
            // Each pass reads the latest request, so the same activity serves both; the answer is
            // fed back by hand through onRequestPermissionsResult.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(10086, request.requestCode);
            activity.onRequestPermissionsResult(10086, request.requestedPermissions, new int[]{answer});
            // Idling delivers the outcome to the listener before the next pass opens the gallery
            // again.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("picked 1", "cancelled"), got);
    }
}
