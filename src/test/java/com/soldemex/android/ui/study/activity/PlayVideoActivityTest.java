/*
 * Tests course playback, progress reports, the quiz and sharing on PlayVideoActivity against the
 * LiveApi server. course reads a row from the user's course list by trainingId, and open starts
 * the screen with that row as its "bean" extra. watch moves the main looper clock forward and
 * waits for the server's watchSecond, and playToEnd runs a course to its end until its questions
 * are ready. The activity field carries one screen across the helpers: open finishes the previous
 * one, and tearDown finishes the last one so no player keeps running between tests.
 */
package com.soldemex.android.ui.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.R;
import com.soldemex.android.ui.login.bean.UserBean;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.mine.LiveApi;
import app.permission.PermissionUtils;
import app.ui.HintDialog;
import app.ui.RedEnvelopeDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    @Rule
    public LiveApi api = new LiveApi();
    UserBean user;
    PlayVideoActivity activity;

    @Before
    public void setUp() throws Exception {
        user = api.loginByPhone("13800000001");
    }

    @After
    public void tearDown() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Only the first page of ten rows is searched; a trainingId that is not on it fails with an
     * AssertionError naming it.
     */
    JSONObject course(String trainingId) throws Exception {
        JSONArray rows = api.call("/api/app/user/getIndexUserCourseList?pageNo=1&pageSize=10", user.getToken(), null)
                .getJSONObject("data").getJSONArray("records");
        for (int i = 0; i < rows.size(); i++) {
            if (trainingId.equals(rows.getJSONObject(i).getString("trainingId"))) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError(trainingId);
    }

    /** Opens the course as the list gives it and waits until it plays (or, finished, ends). */
    void open(String trainingId) throws Exception {
        if (activity != null) {
            activity.finish();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("bean", course(trainingId).toJSONString());
        activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        // A course is ready once questionToken is set and it is either playing or already
        // finished; a finished course ends instead of playing, so both cases are accepted.
        LiveApi.waitFor(() -> activity.questionToken != null && (activity.playing || activity.playFinished));
    }

    /** Plays the open course for seconds, then waits for its report (every 5 s of real time). */
    int watch(String trainingId, int seconds) throws Exception {
        // Idling the main looper for the given seconds moves simulated time forward, so the
        // player's timers and reports run without real waiting.
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        int[] watched = new int[1];
        LiveApi.waitFor(() -> {
            try {
                // The one-element array keeps the last value read, because a lambda cannot assign
                // a local variable; any watchSecond above 0 ends the wait.
                return (watched[0] = course(trainingId).getIntValue("watchSecond")) > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return watched[0];
    }

    /** Opens the course, plays it to its end and waits for its questions. */
    void playToEnd(String trainingId, int questions, boolean waitForReport) throws Exception {
        open(trainingId);
        if (waitForReport) {
            // When waitForReport is set, a report is waited for during play, so progress is
            // already on the server before the end.
            watch(trainingId, 3);
        }
        // 120 simulated seconds run the course to its end, after which submit is enabled and the
        // questions are loaded.
        ShadowLooper.idleMainLooper(120, java.util.concurrent.TimeUnit.SECONDS);
        LiveApi.waitFor(() -> activity.submitEnabled && activity.assessmentAdapter.data.size() == questions);
    }

    @Test
    public void shareWithoutACourseVideoStillOpens() {
        // Opened with no bean extra, the screen must still be created and let share show its
        // popup.
        activity = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getMediaPermissions());
        activity.binding.ivShare.performClick();
        assertTrue(activity.sharePopup.isShowing());
    }

    @Test
    public void courseResumesAtItsWatchedSecond() throws Exception {
        open("T1");
        // The report sends what is loaded, a few seconds past the position, not the whole length.
        int watched = watch("T1", 7);
        // durationMs is the course's playSecond multiplied by 1000.
        assertEquals(course("T1").getIntValue("playSecond") * 1000, activity.durationMs);
        // After 7 simulated seconds the reported value may run a little ahead, so anything from 7
        // to 10 is accepted.
        assertTrue(watched >= 7 && watched <= 10);
        open("T1");
        // Reopening the course must resume near the watched second, between 7 and 11 seconds.
        float at = activity.vodPlayer.getCurrentPlaybackTime();
        assertTrue(at >= 7f && at <= 11f);
    }

    /**
     * question is the child index in the question list and option is the child index in that
     * question's option list; both must be laid out.
     */
    void choose(int question, int option) {
        RecyclerView list = activity.findViewById(R.id.rv_assessment);
        RecyclerView options = list.getChildAt(question).findViewById(R.id.rvOptions);
        options.getChildAt(option).performClick();
    }

    void submit() {
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void courseReportsProgressThenQuizIsGradedAndPointsAreShown() throws Exception {
        playToEnd("T1", 2, true);
        // The progress bar reads 1000 once the course has played to its end.
        assertEquals(1000, ((android.widget.ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress());

        // Answering only question 0 is refused with a toast asking for every question first.
        choose(0, 0);
        submit();
        assertEquals("请先完成所有题目再提交", ShadowToast.getTextOfLatestToast());
        // Question 1 takes two selections; with question 0's first option this set of answers is
        // graded wrong, and answered stays false.
        choose(1, 0);
        choose(1, 1);
        submit();
        LiveApi.waitFor(() -> "回答错误，请重新作答".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.answered);

        // This second set of clicks is graded right, which brings up the points dialog and sets
        // answered to true.
        choose(0, 1);
        choose(1, 0);
        choose(1, 1);
        submit();
        LiveApi.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        assertTrue(activity.answered);
        HintDialog hint = (HintDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得10积分", ((TextView) hint.findViewById(R.id.textHintContent)).getText().toString());
        // The dialog's right button must close it.
        hint.findViewById(R.id.btnRight).performClick();
        assertTrue(!hint.isShowing());
        open("T1");
        // Finished: it reopens at its end and ends at once.
        assertTrue(activity.playFinished && activity.vodPlayer.getCurrentPlaybackTime() >= 119f);
    }

    @Test
    public void cashCourseShowsTheRedEnvelopeAndGrabGoesToWeChat() throws Exception {
        // T2 has one question, answered with its second option; a right answer on this course
        // shows a red envelope dialog instead of the points hint.
        playToEnd("T2", 1, false);
        choose(0, 1);
        submit();
        LiveApi.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedEnvelopeDialog);
        RedEnvelopeDialog envelope = (RedEnvelopeDialog) ShadowDialog.getLatestDialog();
        WXAPIFactory.setInstalledSupportApi(620889344);
        envelope.findViewById(R.id.textGrab).performClick();
        // Grab must send a WeChat business-view request of type requestMerchantTransfer through
        // WXAPIFactory and close the envelope.
        assertEquals("requestMerchantTransfer", ((WXOpenBusinessView.Req) WXAPIFactory.sentRequests.get(0)).businessType);
        assertTrue(!envelope.isShowing());
    }

    @Test
    public void shareAsksForPermissionThenShowsTheShareSheet() throws Exception {
        open("T1");
        activity.findViewById(R.id.iv_share).performClick();
        // Media permissions go through PermissionUtils' rationale dialog; "允许" sends request 100.
        android.app.AlertDialog rationale = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the permission request that is posted after the rationale is accepted.
        ShadowLooper.idleMainLooper();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] media = PermissionUtils.getMediaPermissions();
        int[] granted = new int[media.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The results are delivered by hand with every permission granted, and the share popup
        // must then show.
        activity.onRequestPermissionsResult(100, media, granted);
        assertTrue(activity.sharePopup.isShowing());
    }
}
