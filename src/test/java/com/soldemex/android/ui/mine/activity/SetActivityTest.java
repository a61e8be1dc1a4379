/*
 * Tests the settings screen against the server behind the LiveApi rule. setUp logs in a phone user
 * and waits until the profile has loaded into the nickname field. text reads a TextView by id,
 * profile fetches the server's copy of the profile with the user's token, and change drives the
 * edit dialog of one row. The tests compare the screen with what the server returns after
 * nickname, phone and avatar edits, and check that cancelling the account ends the session.
 */
package com.soldemex.android.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.soldemex.android.R;
import com.soldemex.android.ui.login.bean.UserBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.mine.LiveApi;
import app.permission.PermissionUtils;
import app.ui.HintDialog;
import common.AuthUtils;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public LiveApi api = new LiveApi();
    UserBean user;
    SetActivity activity;

    @Before
    public void setUp() throws Exception {
        user = api.loginByPhone("13800000001");
        activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Waiting for the loaded nickname means the first profile load has finished before any
        // test reads or edits the screen.
        LiveApi.waitFor(() -> "小安".contentEquals(text(R.id.textNickname)));
    }

    CharSequence text(int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    JSONObject profile() throws Exception {
        return api.call("/api/user/center/setting/getInformation", user.getToken(), null).getJSONObject("data");
    }

    /** Opens the input dialog of row, confirms value; an empty value is refused first. */
    void change(int row, String value) {
        activity.findViewById(row).performClick();
        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        // Confirming while the field is empty must show a toast and keep the dialog open, so the
        // same dialog takes the real value next.
        dialog.findViewById(R.id.btnRight).performClick();
        assertEquals("请输入修改内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.textHintContent)).setText(value);
        dialog.findViewById(R.id.btnRight).performClick();
    }

    @Test
    public void nicknameAndPhoneChangesReachServerAndScreen() throws Exception {
        assertEquals("13800000001", text(R.id.textPhone).toString());
        change(R.id.layoutNickName, "安安");
        // Both the screen and the server must show the new nickname; the screen is waited on
        // first, since it updates after the request.
        LiveApi.waitFor(() -> "安安".contentEquals(text(R.id.textNickname)));
        assertEquals("安安", profile().getString("nickName"));

        // The phone row goes through the same dialog, and the new number must become the profile's
        // phoneNumber.
        change(R.id.layoutPhone, "13900000009");
        LiveApi.waitFor(() -> "13900000009".contentEquals(text(R.id.textPhone)));
        assertEquals("13900000009", profile().getString("phoneNumber"));
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getMediaPermissions());
        File pictures = folder.newFolder("pictures");
        // A real 7×5 PNG is written (image type 1 is TYPE_INT_RGB), so the uploaded picture
        // decodes with a known width.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(7, 5, 1), "png", new File(pictures, "face.png"));
        PictureSelector.setMediaFolder(pictures);

        activity.findViewById(R.id.layoutAvatar).performClick();
        // The wait ends when the server's avatar path contains /forum/uploads/, which shows the
        // upload went through and the profile was saved; fetch errors are rethrown as
        // AssertionError so the test fails.
        LiveApi.waitFor(() -> {
            try {
                return profile().getString("avatar").contains("/forum/uploads/");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        LiveApi.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The refetched profile shows the uploaded picture (7 px wide).
        android.widget.ImageView avatar = activity.findViewById(R.id.imageAvatar);
        // A bitmap 7 px wide proves the image shown is the uploaded file.
        LiveApi.waitFor(() -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 7);
    }

    @Test
    public void cancellingTheAccountClearsTheLogin() throws Exception {
        activity.findViewById(R.id.textZx).performClick();
        // The confirm dialog's right button goes on with the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        LiveApi.waitFor(activity::isFinishing);
        assertTrue(AuthUtils.isGuest());
        // After cancelling, the old token gets code 401, so the account is closed on the server as
        // well as locally.
        assertEquals(401, (int) api.call("/api/user/center/setting/getInformation", user.getToken(), null).getInteger("code"));
    }
}
