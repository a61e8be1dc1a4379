/*
 * Handles permission and picker results for report images. A granted permission opens the gallery.
 * A pick result replaces the selected list, refreshes the photo grid and starts the upload at
 * once.
 */
package mine;

import app.permission.PermissionResultListener;
import app.permission.PermissionUtils;

import com.soldemex.android.ui.mine.activity.LiveReportActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/** Pick images callback. */
public final class ReportPictureCallback implements OnResultCallbackListener<LocalMedia>, PermissionResultListener {

    public final LiveReportActivity activity;

    public ReportPictureCallback(LiveReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        LiveReportActivity ctx = activity;
        // Cleared first so a new pick replaces earlier images instead of adding to them; a null
        // result leaves the list empty, and the upload is still called.
        ctx.selectedMedia.clear();
        if (result != null) {
            ctx.selectedMedia.addAll(result);
        }
        ctx.photoAdapter.setItems(ctx.selectedMedia);
        ctx.photoAdapter.notifyDataSetChanged();
        LiveReportActivity.uploadImages(ctx);
    }

    @Override
    public void onPermissionResult(ArrayList<String> result, boolean actual) {
        LiveReportActivity ctx = activity;
        if (actual) {
            ctx.openGallery();
        } else if (!result.isEmpty()) {
            PermissionUtils.showDeniedDialog(ctx, result.toArray(new String[0]));
        }
    }
}
