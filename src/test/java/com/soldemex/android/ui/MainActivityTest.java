package com.soldemex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.soldemex.android.R;

import app.mine.LiveApi;
import app.ui.UpdateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public LiveApi api = new LiveApi();

    @Test
    public void aNewerVersionIsOfferedAndUpdatingStartsTheDownload() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveApi.waitFor(() -> main.updateDialog != null && main.updateDialog.isShowing());
        UpdateDialog dialog = (UpdateDialog) main.updateDialog;
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.textVersionName)).getText().toString());
        assertEquals("https://service.example/download/app-release.apk", dialog.updateTask.text);

        dialog.findViewById(R.id.btnUpdate).performClick();
        assertEquals("开始下载更新包", ShadowToast.getTextOfLatestToast());
        assertFalse(main.downloading);
        assertFalse(dialog.isShowing());
    }
}
