/*
 * Opens the article screen with an id and a title extra, and waits for the fetched article to
 * appear in richText as plain text. It then checks the header, that back finishes the activity,
 * and that destroying the activity removes it from a7.RichTextPool.a.c.
 */
package com.soldemex.android.ui.antifraud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import app.mine.LiveApi;

import com.soldemex.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RichTextActivityTest {
    @Rule
    public LiveApi api = new LiveApi();

    @Test
    public void showsTheArticleHtmlAsTextAndGoesBack() throws Exception {
        // The header is asserted below as 详情, not the title passed here, so this title extra does
        // not reach tv_title.
        Intent intent = new Intent().putExtra("id", "1").putExtra("title", "警惕刷单返利诈骗");
        ActivityController<RichTextActivity> controller = Robolectric.buildActivity(RichTextActivity.class, intent).setup();
        RichTextActivity activity = controller.get();
        TextView text = activity.findViewById(R.id.richText);
        LiveApi.waitFor(() -> text.getText().length() > 0);

        String shown = text.getText().toString();
        // shown is passed as the failure message so that a failing run prints the whole text. The
        // absence of '<' means the markup was rendered and not shown raw.
        assertTrue(shown, shown.contains("刷单返利是最常见的诈骗类型之一。凡是刷单都是诈骗。"));
        assertFalse(shown, shown.contains("<"));
        assertEquals("详情", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // Leaving releases the screen's renders
        controller.destroy();
        // The pool is keyed by the activity, so after destroy() that key must be gone; finishing
        // alone is not checked against the pool.
        assertFalse(a7.RichTextPool.a.c.containsKey(activity));
    }
}
