/*
 * Exercises the update prompt that MainActivity shows against a live test API. openWithUpdate sets
 * forceUpdate on the server's version object and then starts the activity, so each test chooses an
 * optional or a forced update before the prompt appears. The optional path checks the dialog text
 * and that the offered URL really serves a file. It also checks that clicking update dismisses the
 * dialog and leaves downloading false. The forced path follows the download through
 * DownloadManager's completion broadcast until the package installer is started.
 */
package com.soldemex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.R;

import app.mine.LiveApi;
import app.ui.UpdateDialog;
import server.ApiServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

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

    /**
     * Reflection is needed because version is not accessible from here. The change has to come
     * before buildActivity so that the version check the activity makes already sees it.
     */
    MainActivity openWithUpdate(boolean forced) throws Exception {
        Field version = ApiServer.class.getDeclaredField("version");
        version.setAccessible(true);
        ((JSONObject) version.get(api.server)).put("forceUpdate", forced);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only once the activity has its answer, so the test waits for it
        // instead of asserting straight after setup.
        LiveApi.waitFor(() -> main.updateDialog != null && main.updateDialog.isShowing());
        return main;
    }

    @Test
    public void aNewerVersionIsOfferedAndUpdatingStartsTheDownload() throws Exception {
        MainActivity main = openWithUpdate(false);
        UpdateDialog dialog = (UpdateDialog) main.updateDialog;
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.textVersionName)).getText().toString());
        // The offered URL is built on api.base, and opening it proves the server really serves a
        // non-empty package at that address.
        assertEquals(api.base + "/forum/uploads/app-release.apk", dialog.updateTask.text);
        try (InputStream apk = new URL(dialog.updateTask.text).openStream()) {
            assertTrue(apk.readAllBytes().length > 0);
        }

        // For a non-forced update the click toasts 开始下载更新包, closes the dialog and leaves
        // downloading false.
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertEquals("开始下载更新包", ShadowToast.getTextOfLatestToast());
        assertFalse(main.downloading);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateEndsInTheInstallerWhenItsDownloadCompletes() throws Exception {
        MainActivity main = openWithUpdate(true);
        UpdateDialog dialog = (UpdateDialog) main.updateDialog;
        // In forced mode the button turns disabled while the download runs. downloadId names the
        // enqueued request, whose shadow status is set to successful before any completion
        // broadcast is sent.
        dialog.updateButton.performClick();
        assertFalse(dialog.updateButton.isEnabled());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowOf(shadowOf(downloads).getRequest(main.downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // Another download's completion changes nothing
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, main.downloadId + 1));
        shadowOf(Looper.getMainLooper()).idle();
        // The button stays disabled and nothing starts, so the receiver must ignore completions
        // whose EXTRA_DOWNLOAD_ID differs from downloadId.
        assertFalse(dialog.updateButton.isEnabled());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With the matching id the button is enabled again and an ACTION_VIEW intent with the
        // package-archive MIME type starts. Its data URI ends in the id, for example "/42" for
        // download 42.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, main.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.updateButton.isEnabled());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("/" + main.downloadId));
    }
}
