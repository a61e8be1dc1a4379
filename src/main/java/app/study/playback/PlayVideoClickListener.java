/*
 * Handles every click on the video page, and the type fixed at construction picks the action: 0
 * toggles play and pause, 1 flips screen orientation, 3 starts sharing, and any other value
 * submits the quiz answers. The handlers read and write shared fields of the activity, such as
 * userPaused, the view binding, the assessment adapter and the question token. Submission first
 * runs a chain of guards, each showing a toast and returning early. It then builds a JSON list of
 * answers and posts it under the activity's request tag.
 */
package app.study.playback;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.soldemex.android.R;
import com.soldemex.android.ui.study.activity.PlayVideoActivity;
import com.soldemex.android.ui.study.bean.AssessmentItem;
import com.soldemex.android.ui.study.bean.AssessmentOption;
import com.tencent.rtmp.TXVodPlayer;

import app.core.DispatchHolder;
import app.net.api.ApiEndpoints;
import app.permission.PermissionUtils;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import util.ToastUtils;
import app.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PlayVideoActivity → 统一点击事件监听器
 *
 * <ul>
 *   <li>type=0: 播放/暂停切换</li>
 *   <li>type=1: 横竖屏切换</li>
 *   <li>type=3: 分享（先申请权限 100）</li>
 *   <li>其他: 提交答题</li>
 * </ul>
 */
public final class PlayVideoClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0, 1 and 3 submits answers.
     */
    public final int type;

    public final PlayVideoActivity activity;

    public PlayVideoClickListener(PlayVideoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
        case 0:
            TXVodPlayer vp = activity.vodPlayer;
            // With no player yet, a tap does nothing. userPaused records that the pause came from
            // the user, and the overlay and icon swap keep the controls in step with the player
            // state.
            if (vp != null) {
                if (vp.isPlaying()) {
                    activity.userPaused = true;
                    vp.pause();
                    activity.binding.overlay.setVisibility(View.VISIBLE);
                    activity.binding.playToggle.setImageResource(android.R.drawable.ic_media_play);
                } else {
                    activity.userPaused = false;
                    vp.resume();
                    activity.binding.overlay.setVisibility(View.GONE);
                    activity.binding.playToggle.setImageResource(R.drawable.icon_zt);
                }
            }
            break;
        case 1:
            // Requests the opposite of the current orientation, so repeated taps alternate between
            // portrait and landscape.
            if (activity.getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            break;
        case 3:
            // The share sheet needs the media permissions; their answer (request code 100) reaches
            // DispatchHolder 17 through onRequestPermissionsResult.
            if (PermissionUtils.hasPermissions(activity, PermissionUtils.getMediaPermissions())) {
                new DispatchHolder(17, activity).onPermissionResult(new ArrayList<>(), true);
            } else {
                PermissionUtils.requestPermissions(activity, PermissionUtils.getMediaPermissions(), 100);
            }
            break;
        default:
            // Guards run in this order: already answered, submission not enabled, no adapter, no
            // questions, then missing study data or token. When submission is not enabled,
            // dataReady chooses between the course-not-answerable toast and the
            // watch-the-whole-video toast, and a missing adapter returns with no toast at all.
            if (activity.answered) {
                ToastUtils.show(activity,
                    "已答题成功，无需继续作答");
                return;
            }
            if (!activity.submitEnabled) {
                if (!activity.dataReady) {
                    ToastUtils.show(activity,
                        "当前课程不可答题");
                } else {
                    ToastUtils.show(activity,
                        "请先完整观看视频后再答题");
                }
                return;
            }
            BaseListAdapter adapter = activity.assessmentAdapter;
            if (adapter == null) {
                return;
            }
            List<AssessmentItem> items = adapter.data;
            if (items == null || items.isEmpty()) {
                ToastUtils.show(activity,
                    "暂无题目可提交");
                return;
            }
            if (activity.studyBean == null
                    || TextUtils.isEmpty(activity.questionToken)) {
                ToastUtils.show(activity,
                    "答题参数缺失，请稍后重试");
                return;
            }
            JSONArray details = new JSONArray();
            // Null items are skipped, but an item with no options or no selected option aborts the
            // whole submission, so nothing is sent until every question is answered.
            for (AssessmentItem item : items) {
                if (item == null) {
                    continue;
                }
                List<AssessmentOption> options = item.getOptions();
                if (options == null || options.isEmpty()) {
                    ToastUtils.show(activity,
                        "题目数据异常，请刷新后重试");
                    return;
                }
                // Joins the selected option ids with commas; for example, selecting options with
                // qpId 11 and 13 gives "11,13", while a single pick gives just "11".
                StringBuilder sb = new StringBuilder();
                for (AssessmentOption option : options) {
                    if (option != null && option.isSelected()) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(option.getQpId());
                    }
                }
                if (sb.length() == 0) {
                    ToastUtils.show(activity,
                        "请先完成所有题目再提交");
                    return;
                }
                JSONObject detail = new JSONObject();
                try {
                    detail.put("qsId", item.getQsId());
                    detail.put("qpIds", sb.toString());
                    details.put(detail);
                } catch (JSONException e) {
                    ToastUtils.show(activity,
                        "提交数据组装失败，请重试");
                    return;
                }
            }
            // The answers go under answerQuestionDetailDTOList, together with the token and the
            // study bean's subject and training ids; the reply is handled by a PlaybackCallback
            // created with type 5.
            RequestBuilder rb = ModeHolder.newRequest();
            rb.url = ApiEndpoints.answerQuestionUrl;
            rb.addParam(details, "answerQuestionDetailDTOList");
            rb.addParam(activity.questionToken, "questionToken");
            rb.addParam(activity.studyBean.getSubjectId(), "subjectId");
            rb.addParam(activity.studyBean.getTrainingId(), "trainingId");
            rb.setPost();
            rb.method = "POST";
            rb.build().execute(activity.requestTag,
                new PlaybackCallback(
                    activity, 5));
            break;
        }
    }
}
