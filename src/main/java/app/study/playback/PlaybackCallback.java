/*
 * Handles the HTTP replies for the video study page, with mode naming the request the callback was
 * made for, and writes results into the playback activity's fields. Any mode outside 0 to 7
 * receives a question token, stores it, and starts a mode 0 request that may return a resume
 * position, a mode 2 request whose display setting can load questions, and a submit-enabled query.
 * Mode 6 checks reward eligibility and, when allowed and a token is held, starts a mode 7 grant
 * whose reply opens a red envelope or hint dialog. On failure or exception, modes 3, 4 and 5
 * change activity state, 6 and 7 log or toast, and 0 to 2 do nothing.
 */
package app.study.playback;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.TargetArgumentRunnable;
import androidx.activity.TargetRunnable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.R;
import com.soldemex.android.ui.study.activity.PlayVideoActivity;
import com.soldemex.android.ui.study.bean.AssessmentItem;
import com.soldemex.android.ui.study.bean.AssessmentOption;

import app.net.api.ApiEndpoints;
import app.core.DispatchHolder;
import app.ui.HintDialog;
import app.ui.RedEnvelopeDialog;
import app.callback.HttpCallback;
import app.util2.AppUtils;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlaybackCallback extends HttpCallback {
    /**
     * Selects the branch in all three callbacks; a value outside 0 to 7 is the token reply in
     * onSuccess and does nothing in onFailure or onException.
     */
    public final int mode;
    public final PlayVideoActivity activity;

    public PlaybackCallback(PlayVideoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object, String msg) {
        switch (mode) {
            case 0:
                // Accepts a fastjson object, an org.json object or anything whose string form is
                // JSON, reading watchSecond and, when that is 0 or less, watch_second; any parse
                // error resets seconds to 0, which skips the resume below.
                long seconds = 0;
                if (object != null) {
                    try {
                        if (object instanceof JSONObject) {
                            seconds = PlayVideoActivity.readWatchSecond((JSONObject) object);
                        } else if (object instanceof org.json.JSONObject) {
                            org.json.JSONObject data = (org.json.JSONObject) object;
                            seconds = data.optLong("watchSecond", 0);
                            if (seconds <= 0) {
                                seconds = data.optLong("watch_second", 0);
                            }
                            seconds = PlayVideoActivity.normalizeSeconds(seconds);
                        } else {
                            // Blank text or the text "null" leaves seconds at 0; otherwise
                            // fastjson is tried first and org.json is the fallback, and a failure
                            // there lands in the outer catch.
                            String raw = String.valueOf(object).trim();
                            if (!TextUtils.isEmpty(raw) && !"null".equalsIgnoreCase(raw)) {
                                try {
                                    seconds = PlayVideoActivity.readWatchSecond(JSON.parseObject(raw));
                                } catch (Exception ignore) {
                                    org.json.JSONObject data = new org.json.JSONObject(raw);
                                    seconds = data.optLong("watchSecond", 0);
                                    if (seconds <= 0) {
                                        seconds = data.optLong("watch_second", 0);
                                    }
                                    seconds = PlayVideoActivity.normalizeSeconds(seconds);
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.w("PlayVideoActivity", "parseWatchSecondFromResponse failed", e);
                        seconds = 0;
                    }
                }
                // A position is applied only while seekDone is false; the restart click sets it,
                // so a reply arriving after a restart does not move playback.
                if (seconds > 0 && seconds > 0 && !activity.seekDone) {
                    activity.rawWatchSecond = seconds;
                    if (activity.studyBean != null) activity.studyBean.setWatchSecond(seconds);
                    // computeResumeTarget fills targetSeekSec from the stored raw value, and a
                    // result of 0 or less returns here without touching the player.
                    activity.computeResumeTarget();
                    if (activity.targetSeekSec <= 0f) return;
                    Log.d("PlayVideoActivity", "applyWatchSecondForResume from sendInit, raw=" + seconds
                            + ", targetSec=" + activity.targetSeekSec);
                    // With no player yet, only rawWatchSecond, the bean's watch second and
                    // targetSeekSec change; with a player, the start time is set before the resume
                    // seeks are scheduled.
                    if (activity.vodPlayer != null) {
                        activity.vodPlayer.setStartTime(activity.targetSeekSec);
                        activity.scheduleResumeSeeks();
                    }
                }
                break;
            case 1:
                // Any successful reply triggers submitAssessment; the body is not read.
                PlayVideoActivity.submitAssessment(activity);
                break;
            // Mode 2 calls loadQuestions only when answerDisplay is exactly the string "1".
            case 2:
                if (object != null) {
                    JSONObject jsonObj = JSON.parseObject(String.valueOf(object));
                    String answerDisplay = jsonObj.getString("answerDisplay");
                    if ("1".equals(answerDisplay)) {
                        activity.loadQuestions();
                    }
                }
                break;
            case 3:
                // canUse stays false unless the body is Boolean true, the text "true" in any case
                // or "1", or a JSON object whose first present key among canUse, isCanUse and
                // getCanUse is true; malformed JSON is swallowed and also gives false.
                boolean canUse = false;
                if (object != null) {
                    if (object instanceof Boolean) {
                        canUse = (Boolean) object;
                    } else {
                        String text = String.valueOf(object);
                        if (!TextUtils.isEmpty(text)) {
                            String normalized = text.trim();
                            if ("true".equalsIgnoreCase(normalized) || "1".equals(normalized)) {
                                canUse = true;
                            } else if ("false".equalsIgnoreCase(normalized) || "0".equals(normalized)) {
                                canUse = false;
                            } else if (normalized.startsWith("{")) {
                                try {
                                    org.json.JSONObject json = new org.json.JSONObject(normalized);
                                    if (json.has("canUse")) {
                                        canUse = json.optBoolean("canUse");
                                    } else if (json.has("isCanUse")) {
                                        canUse = json.optBoolean("isCanUse");
                                    } else if (json.has("getCanUse")) {
                                        canUse = json.optBoolean("getCanUse");
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
                // dataReady is written before the refresh is posted, so updateSubmitState on the
                // UI thread reads the new value.
                activity.dataReady = canUse;
                activity.runOnUiThread(new RefreshRunnable(this, 1));
                break;
            case 4:
                // Nothing happens until the adapter exists; an object body goes through
                // parseDataArray and an array body through parseJsonArray, and any other text or a
                // parse error yields an empty list.
                if (object != null && activity.assessmentAdapter != null) {
                    String text = String.valueOf(object);
                    List<AssessmentItem> items = null;
                    String trimmed = text.trim();
                    try {
                        if (trimmed.startsWith("{")) {
                            items = AppUtils.parseDataArray(text, AssessmentItem.class);
                        } else if (trimmed.startsWith("[")) {
                            items = AppUtils.parseJsonArray(text, AssessmentItem.class);
                        }
                    } catch (Exception ignore) {
                        items = null;
                    }
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    // Clears every option's selection so a reloaded list starts unanswered; null
                    // items and items without options are passed over.
                    for (AssessmentItem item : items) {
                        if (item == null || item.getOptions() == null) {
                            continue;
                        }
                        for (AssessmentOption option : item.getOptions()) {
                            if (option != null) {
                                option.setSelected(false);
                            }
                        }
                    }
                    // An empty list forbids submission, hides the assessment block and installs
                    // the empty view, but only when the adapter has no empty layout yet.
                    boolean hasQuestion = !items.isEmpty();
                    activity.submitAllowed = hasQuestion;
                    activity.binding.assessmentLayout.setVisibility(hasQuestion ? View.VISIBLE : View.GONE);
                    if (!hasQuestion) {
                        if (activity.assessmentAdapter.emptyLayout == null) {
                            View emptyView = LayoutInflater.from(activity.context).inflate(
                                    R.layout.empty_view,
                                    activity.binding.contentParent,
                                    false);
                            activity.assessmentAdapter.setEmptyView(emptyView);
                        }
                    }
                    // Submit state is reset before the new data is set, and querySubmitEnabled
                    // then runs again for the fresh list.
                    activity.submitEnabled = false;
                    activity.answered = false;
                    activity.updateSubmitState();
                    activity.assessmentAdapter.notifyDataSetChanged();
                    activity.assessmentAdapter.setNewData(items);
                    PlayVideoActivity.querySubmitEnabled(activity);
                }
                break;
            case 5:
                // valid is true only for Boolean true, the text "true" in any case, or "1"; null
                // and any other value count as false.
                boolean valid = false;
                if (object != null) {
                    if (object instanceof Boolean) {
                        valid = (Boolean) object;
                    } else {
                        String text = String.valueOf(object);
                        if (!TextUtils.isEmpty(text)) {
                            String normalized = text.trim();
                            valid = "true".equalsIgnoreCase(normalized) || "1".equals(normalized);
                        }
                    }
                }
                // The result runnable goes to the UI thread, while submitAssessment is called
                // right away on the current thread, and only when valid.
                activity.runOnUiThread(new SubmitResultRunnable(this, valid, msg));
                if (valid) {
                    PlayVideoActivity.submitAssessment(activity);
                }
                break;
            case 6:
                if (object != null) {
                    JSONObject json = JSON.parseObject(String.valueOf(object));
                    // canGetScore is stored in seekDeferred, and a grant is requested when it or
                    // canGetRedEnvelope is true.
                    activity.seekDeferred = json.getBooleanValue("canGetScore"); //积分
                    boolean canAnswer = json.getBooleanValue("canAnswer");//是否答题
                    boolean canGetRedEnvelope = json.getBooleanValue("canGetRedEnvelope");//是否有红包
                    if (activity.seekDeferred || canGetRedEnvelope) {

                        // Without a study bean or a question token the grant request cannot be
                        // built, so the check ends quietly; the token-reply branch below is where
                        // this code sets the token.
                        if (activity.studyBean == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(activity.questionToken)) {
                            return;
                        }
                        final RequestBuilder request = ModeHolder.createGetRequest();
                        request.url = ApiEndpoints.rewardGrantUrl;
                        request.addParam(activity.studyBean.getBannerId(), "bannerId");
                        request.addParam(activity.studyBean.getCourseId(), "courseId");
                        request.addParam(activity.questionToken, "token");
                        request.addParam(activity.studyBean.getTrainingId(), "trainId");
                        request.addParam(activity.studyBean.getSubjectId(), "trainSubjectId");
                        // The request is marked POST through both setPost and method; addParam
                        // takes the value first and the parameter name second.
                        request.setPost();
                        request.method = "POST";
                        request.build().send(activity.context, new PlaybackCallback(activity, 7));
                    }
                }
                break;
            case 7:
                if (object != null) {
                    JSONObject json = JSON.parseObject(String.valueOf(object));
                    // rewardType "2" opens the red envelope dialog with the whole reply as its
                    // payload, "1" shows a hint dialog with successMessage, and any other type
                    // shows nothing.
                    String scoreAmount = json.getString("scoreAmount");
                    String rewardType = json.getString("rewardType");
                    if ("2".equals(rewardType)) {
                        RedEnvelopeDialog redEnvelopeDialog = new RedEnvelopeDialog(activity.context, R.style.BottomDialogStyle);
                        redEnvelopeDialog.activity = activity.context;
                        redEnvelopeDialog.payload = String.valueOf(object);
                        redEnvelopeDialog.show();
                    }else if ("1".equals(rewardType)){
                        String successMessage = json.getString("successMessage");
                        HintDialog hintDialog =   new HintDialog(activity.context, "jf",successMessage);
                        hintDialog.show();
                        hintDialog.listener = new DispatchHolder(18, hintDialog);
                    }
                }
                break;
            default:
                if (object != null) {
                    // The reply's string form becomes the question token that the reward grant
                    // relies on; a null body leaves the old token and sends nothing.
                    activity.questionToken = String.valueOf(object);
                    RequestBuilder questionRequest = ModeHolder.createGetRequest();
                    // Unlike the other requests, these values are carried in the query string of a
                    // POST URL; studyBean must already be set, because its getters are called
                    // here.
                    questionRequest.url = ApiEndpoints.createViewUrl
                            + "?token=" + activity.questionToken
                            + "&trainingId=" + activity.studyBean.getTrainingId()
                            + "&subjectId=" + activity.studyBean.getSubjectId()
                            + "&courseId=" + activity.studyBean.getCourseId();
                    questionRequest.setPost();
                    questionRequest.method = "POST";
                    questionRequest.build().send(activity.context, new PlaybackCallback(activity, 0));
                    RequestBuilder displayConfigRequest = ModeHolder.createGetRequest();
                    displayConfigRequest.url = ApiEndpoints.displayConfigUrl;
                    displayConfigRequest.addParam(activity.questionToken, "token");
                    displayConfigRequest.method = "POST";
                    displayConfigRequest.setPost();
                    displayConfigRequest.build().send(activity.context, new PlaybackCallback(activity, 2));
                    PlayVideoActivity.querySubmitEnabled(activity);
                }
                break;
        }
    }

    /**
     * Modes 0, 1 and 2 ignore errors, so a failed resume, submit or display request leaves
     * playback and questions as they were.
     */
    @Override
    public final void onFailure(int errorCode, String msg) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                // A failed usability check counts as not usable, and the refresh still runs so the
                // submit button reflects it.
                activity.dataReady = false;
                activity.runOnUiThread(new RefreshRunnable(this, 0));
                break;
            case 4:
                // Handled like an empty list: submission is forbidden, the block hidden, and the
                // adapter emptied with the empty view added if it has none.
                if (activity.binding != null) {
                    activity.submitAllowed = false;
                    activity.binding.assessmentLayout.setVisibility(View.GONE);
                }
                if (activity.assessmentAdapter != null) {
                    if (activity.assessmentAdapter.emptyLayout == null) {
                        View emptyView = LayoutInflater.from(activity.context).inflate(
                                R.layout.empty_view,
                                activity.binding.contentParent,
                                false);
                        activity.assessmentAdapter.setEmptyView(emptyView);
                    }
                    activity.assessmentAdapter.setNewData(new ArrayList<>());
                }
                break;
            case 5:
                // Hands the server message to the UI thread through runnable kind 3; onException
                // uses kind 6 and has no message to pass.
                activity.runOnUiThread(new TargetArgumentRunnable(3, this, msg));
                break;
            case 6:
                Log.w("PlayVideoActivity", "checkRewardEligibility error, code=" + errorCode + ", msg=" + msg);
                break;
            case 7:
                // Only grant errors reach the user as a toast; eligibility errors in mode 6 are
                // only logged.
                ToastUtils.show(activity.context, msg);
                Log.w("PlayVideoActivity", "grantReward error, code=" + errorCode + ", msg=" + msg);
                break;
        }
    }

    /**
     * Matches onFailure for modes 3 and 4, posting refresh kind 2 instead of 0, which
     * RefreshRunnable handles the same way.
     */
    @Override
    public final void onException(IOException e) {
        switch (mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                activity.dataReady = false;
                activity.runOnUiThread(new RefreshRunnable(this, 2));
                break;
            case 4:
                if (activity.binding != null) {
                    activity.submitAllowed = false;
                    activity.binding.assessmentLayout.setVisibility(View.GONE);
                }
                if (activity.assessmentAdapter != null) {
                    if (activity.assessmentAdapter.emptyLayout == null) {
                        View emptyView = LayoutInflater.from(activity.context).inflate(
                                R.layout.empty_view,
                                activity.binding.contentParent,
                                false);
                        activity.assessmentAdapter.setEmptyView(emptyView);
                    }
                    activity.assessmentAdapter.setNewData(new ArrayList<>());
                }
                break;
            case 5:
                activity.runOnUiThread(new TargetRunnable(6, this));
                break;
            case 6:
                Log.e("PlayVideoActivity", "checkRewardEligibility failure", e);
                break;
            case 7:
                Log.e("PlayVideoActivity", "grantReward failure", e);
                break;
        }
    }

    private void onRewardCheckFailure(IOException e) {

    }

    private void onGrantFailure(IOException e) {

    }

    private void onWatchTimeFailure(IOException e) {

    }

    private void onAnswerFailure(IOException e) {

    }

    private void onRewardCheckError(int code, String msg) {

    }

    private void onGrantError(int code, String msg) {

    }

    private void onWatchTimeError(int code, String msg) {

    }

    private void onAnswerError(int code, String msg) {

    }
}
