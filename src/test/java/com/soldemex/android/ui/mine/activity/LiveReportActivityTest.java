/*
 * Exercises reporting, from the complaint-type list to LiveReportActivity, and checks what the
 * server's /test/reports endpoint records. setUp logs in a phone user through the LiveApi rule.
 * openReport taps the row whose label matches and builds the report screen from the intent the
 * list started. The picture test points PictureSelector at a temporary folder of two files, so
 * picking attaches both of them.
 */
package com.soldemex.android.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.soldemex.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.mine.LiveApi;
import app.permission.PermissionUtils;

@RunWith(RobolectricTestRunner.class)
public class LiveReportActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public LiveApi api = new LiveApi();

    @Before
    public void setUp() throws Exception {
        api.loginByPhone("13800000001");
    }

    /** Picks category label on the complaint screen; returns the report screen it opens. */
    LiveReportActivity openReport(String label) {
        // Only rows that are laid out are children of the RecyclerView, so the label must be among
        // the visible rows; if nothing matches, the list stays open and the next assert fails.
        ComplaintFeedbackActivity list = Robolectric.buildActivity(ComplaintFeedbackActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_complaint_types);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_complaint_type)).getText())) {
                rows.getChildAt(i).findViewById(R.id.layout_content).performClick();
            }
        }
        // The list finishes itself after a pick, and the intent it started carries the category to
        // the report screen.
        assertTrue(list.isFinishing());
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(LiveReportActivity.class, next).setup().get();
    }

    @Test
    public void reportWithTwoPicturesReachesTheServerWithItsCategory() throws Exception {
        // Media permissions are granted before the picker is used, so picking can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getMediaPermissions());
        File pictures = folder.newFolder("pictures");
        Files.write(new File(pictures, "a.jpg").toPath(), new byte[]{1});
        Files.write(new File(pictures, "b.jpg").toPath(), new byte[]{2});
        PictureSelector.setMediaFolder(pictures);

        LiveReportActivity report = openReport("反动政治");
        assertEquals("2", report.reportType);
        RecyclerView grid = report.findViewById(R.id.rlvPhoto);
        // Tapping the first grid cell starts picking; description then holds two comma-separated
        // entries, and the grid holds three cells.
        grid.getChildAt(0).performClick();
        LiveApi.waitFor(() -> report.description.split(",").length == 2);
        assertEquals(3, grid.getChildCount());

        // Submitting with no text is refused with a toast, so the text is checked before the
        // report is sent.
        report.findViewById(R.id.textCommit).performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.editContent)).setText("直播间诱导转账");
        report.findViewById(R.id.textCommit).performClick();
        LiveApi.waitFor(report::isFinishing);

        JSONArray reports = api.call("/test/reports", null, null).getJSONArray("data");
        // The first recorded report is taken as this one, and its reportImageUrls must carry both
        // pictures, comma-separated.
        JSONObject sent = reports.getJSONObject(0);
        assertEquals("2", sent.getString("reportType"));
        assertEquals("直播间诱导转账", sent.getString("reportInfo"));
        assertEquals(2, sent.getString("reportImageUrls").split(",").length);
    }

    @Test
    public void violationCategoryIsFiledAsType5() {
        // Category labels map to report type codes: this one to "5", and the label in the test
        // above to "2".
        assertEquals("5", openReport("违法违规").reportType);
    }
}
