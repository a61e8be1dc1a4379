/*
 * Plays a study video with the Tencent VOD player, resumes it from a saved watch position, and
 * after the video ends loads assessment questions and controls a submit button. initPage parses
 * the bean from the intent, requests an access token and starts playback with a start time.
 * onPlayEvent then recomputes the resume target as the duration becomes known and schedules
 * repeated seeks on the main handler until tryResumeSeek sees the position reached or a ten-second
 * deadline passes. The seek fields are shared by the event handler, the lifecycle methods and the
 * posted runnables, and SEEK_TOKEN lets every pending seek be cancelled together. Server replies
 * go to PlaybackCallback instances, each told apart by a number.
 */
package com.soldemex.android.ui.study.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.R;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.study.bean.StudyVideoBean;
import com.soldemex.android.ui.study.bean.StudyVideoBeanWithId;
import com.soldemex.android.widget.CircleImageView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.net.api.ApiEndpoints;
import app.study.assessment.QuestionAdapter;
import compat.ViewCompatUtils;
import compat.ViewInsetsHelper;
import viewcompat.ViewTagStore;
import app.core.DispatchHolder;
import image.ImageLoader;
import app.permission.PermissionUtils;
import app.study.playback.BaseStudyVideoActivity;
import app.study.playback.CountdownTask;
import app.study.playback.PlayProgressUpdater;
import app.study.playback.PlayVideoClickListener;
import app.study.playback.PlayVideoRunnable;
import app.study.playback.PlayWindowInsetsListener;
import app.study.playback.PlaybackCallback;
import app.study.playback.PlaybackClickListener;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import app.session.VideoGoodsFragment;
import util.StatusBarUtils;
import v4.PlayVideoBinding;
import videocomments.ShareVideoPopup;
import common.ViewFinder;

import java.util.Timer;
import java.util.WeakHashMap;

public class PlayVideoActivity extends BaseStudyVideoActivity implements ITXVodPlayListener {
    /**
     * Delays in milliseconds, counted from the moment scheduleResumeSeeks runs, at which resume
     * seek attempts are posted: eight posts over four seconds, all inside the ten-second window
     * stored in seekDeadline.
     */
    public static final long[] SEEK_DELAYS_MS = {0, 80, 200, 400, 800, 1500, 2500, 4000};
    /**
     * Tag attached to every posted seek, so cancelPendingSeeks can remove exactly those posts from
     * mainHandler and leave other messages alone.
     */
    public static final Object SEEK_TOKEN = new Object();
    /**
     * Bound to the main looper, so the posted seek runnables execute on the UI thread where the
     * player view and binding are touched.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in initPage, then stopped and set to null in onDestroy; methods that can run later
     * check it for null.
     */
    public TXVodPlayer vodPlayer;
    public StudyVideoBeanWithId studyBean;
    /**
     * Last values reported by a PLAY_PROGRESS event, in milliseconds. They stay 0 until the first
     * such event, and the resume code treats a durationMs of 0 as an unknown length.
     */
    public int playProgressMs, durationMs, playableMs;
    public boolean playing = false;
    /**
     * Read by performResumeSeek and onResume: while true, neither of them calls resume on the
     * player, so a user pause survives seeks and a return from background.
     */
    public boolean userPaused;
    public PlayVideoBinding binding;
    /**
     * True between onPause and onResume; performResumeSeek does nothing while it is set.
     */
    public boolean  activityPaused;
    public TXVodPlayConfig playConfig;

    /**
     * Sent with the finish, question list, submit-state and submit requests; when it is empty, the
     * finish request on PLAY_END and submitAssessment are skipped.
     */
    public String questionToken;
    /**
     * Repeating timer started on PLAY_BEGIN and in onResume, and stopped through
     * cancelProgressTimer; its task runs on the timer's own background thread, not on the UI
     * thread.
     */
    public Timer pollTimer;
    public ShareVideoPopup sharePopup;

    //是否播放完成
    public boolean playFinished=false;
    /**
     * Set once the player position is judged close enough to the resume target. Every seek path
     * returns early while it is true, and only initPage resets it.
     */
    public boolean seekDone;
    /**
     * One of the four flags that updateSubmitState combines; on PLAY_END it is also copied
     * straight into submitEnabled.
     */
    public boolean dataReady;
    /**
     * Cached result of the last submit-state decision; the button only changes when
     * setSubmitEnabled is called with a value.
     */
    public boolean submitEnabled;
    public QuestionAdapter assessmentAdapter;

    /** bean 里解析出的原始播放位置（通常为秒，也可能为毫秒） */
    public long  rawWatchSecond;

    /**
     * 绝对播放位置（秒），供 TXPlayer seek 使用。
     * 若 rawWatchSecond 原本是毫秒，会在算出此属性前已归一化。
     */
    public float targetSeekSec;

    public boolean seekDeferred;

    /** 等待重试的总上限 */
    public long seekDeadline;
    /**
     * Combined with answered, playFinished and dataReady in updateSubmitState; in portrait it also
     * decides whether btnSubmit is shown at all.
     */
    public boolean  submitAllowed;
    public boolean  answered;

    /**
     * Inflates the layout without a parent, then looks up each required view inside a labeled
     * block. missingId is set before every lookup, so when a lookup returns null and the block is
     * left early, the message built after the block names that exact resource. Some views are only
     * checked for presence and are not kept in the binding. On success the root is returned cast
     * to FrameLayout; on failure the method returns null.
     */
    @Override
    public final View inflateViews() {
        View root = getLayoutInflater().inflate(R.layout.activity_play_video, null, false);
        int missingId;
        bind:
        {
            missingId = R.id.btn_submit;
            TextView btnSubmit = (TextView) ViewFinder.find(root, missingId);
            if (btnSubmit == null) break bind;
            missingId = R.id.fl_video_container;
            FrameLayout flVideoContainer = (FrameLayout) ViewFinder.find(root, missingId);
            if (flVideoContainer == null) break bind;
            missingId = R.id.iv_control_play;
            ImageButton ivControlPlay = (ImageButton) ViewFinder.find(root, missingId);
            if (ivControlPlay == null) break bind;
            missingId = R.id.iv_fullscreen;
            ImageButton ivFullscreen = (ImageButton) ViewFinder.find(root, missingId);
            if (ivFullscreen == null) break bind;
            missingId = R.id.iv_goods_img;
            if ((ImageView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.iv_header;
            CircleImageView ivHeader = (CircleImageView) ViewFinder.find(root, missingId);
            if (ivHeader == null) break bind;
            missingId = R.id.iv_play_center;
            ImageView ivPlayCenter = (ImageView) ViewFinder.find(root, missingId);
            if (ivPlayCenter == null) break bind;
            missingId = R.id.iv_share;
            ImageView ivShare = (ImageView) ViewFinder.find(root, missingId);
            if (ivShare == null) break bind;
            missingId = R.id.layout;
            LinearLayout layout = (LinearLayout) ViewFinder.find(root, missingId);
            if (layout == null) break bind;
            missingId = R.id.ll_page_root;
            if ((LinearLayout) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.ll_video_controls;
            if ((LinearLayout) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.play_video_back;
            ImageButton playVideoBack = (ImageButton) ViewFinder.find(root, missingId);
            if (playVideoBack == null) break bind;
            missingId = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.find(root, missingId);
            if (progressBar == null) break bind;
            missingId = R.id.rl_top_bar;
            RelativeLayout rlTopBar = (RelativeLayout) ViewFinder.find(root, missingId);
            if (rlTopBar == null) break bind;
            missingId = R.id.rlyt_goods;
            if ((RelativeLayout) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.rv_assessment;
            RecyclerView rvAssessment = (RecyclerView) ViewFinder.find(root, missingId);
            if (rvAssessment == null) break bind;
            missingId = R.id.textTime;
            TextView textTime = (TextView) ViewFinder.find(root, missingId);
            if (textTime == null) break bind;
            missingId = R.id.tv_current_time;
            TextView tvCurrentTime = (TextView) ViewFinder.find(root, missingId);
            if (tvCurrentTime == null) break bind;
            missingId = R.id.tv_goods_name;
            if ((TextView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.tv_like;
            if ((TextView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.tv_message;
            if ((TextView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.tv_name;
            TextView tvName = (TextView) ViewFinder.find(root, missingId);
            if (tvName == null) break bind;
            missingId = R.id.tv_price;
            if ((TextView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.tv_price_name;
            if ((TextView) ViewFinder.find(root, missingId) == null) break bind;
            missingId = R.id.tv_total_time;
            TextView tvTotalTime = (TextView) ViewFinder.find(root, missingId);
            if (tvTotalTime == null) break bind;
            missingId = R.id.tv_video_msg;
            TextView tvVideoMsg = (TextView) ViewFinder.find(root, missingId);
            if (tvVideoMsg == null) break bind;
            missingId = R.id.video_view;
            TXCloudVideoView videoView = (TXCloudVideoView) ViewFinder.find(root, missingId);
            if (videoView == null) break bind;

            // The layout's root must be a FrameLayout; the binding holds only the views passed
            // here.
            FrameLayout rootLayout = (FrameLayout) root;
            binding = new PlayVideoBinding(rootLayout, btnSubmit, flVideoContainer, ivControlPlay,
                    ivFullscreen, ivHeader, ivPlayCenter, ivShare, layout, playVideoBack, progressBar,
                    rlTopBar, rvAssessment, textTime, tvCurrentTime, tvName, tvTotalTime, tvVideoMsg,
                    videoView);
            return rootLayout;
        }
        // Reached only through a break, when missingId still holds the id whose lookup failed.
        com.google.gson.a_2.p("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Sets up the page in a fixed order: window flags and the top bar, insets, the other playback,
     * then the player, the bean from the "bean" intent extra, the token request, playback from the
     * resume position, the header texts, and finally the click listeners and the question list.
     * Everything that reads studyBean sits inside its null check, so a missing extra leaves the
     * player idle and the texts unset.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public final void initPage() {
        MyApplication.appHolder.refresh();

        //设置导航栏颜色以及修改状态栏颜色
        StatusBarUtils.setStatusBarColor(context, R.color.white);
        StatusBarUtils.setLightMode(context, true);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //标题栏下移：状态栏高度 + 6dp
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.rlTopBar.getLayoutParams();
        // Pushes the top bar below the status bar; for example at density 3 with a 72 px status
        // bar, topMargin becomes 18 + 72 = 90 px.
        params.topMargin = dpToPx(6) + StatusBarUtils.getStatusBarHeight(context);
        binding.rlTopBar.setLayoutParams(params);
        if (binding != null) {
            FrameLayout root = binding.root;
            // Insets reach the root through this listener; requestApplyInsets asks the system to
            // dispatch them now instead of waiting for the next insets change.
            PlayWindowInsetsListener insetsListener = new PlayWindowInsetsListener(this, dpToPx(14), dpToPx(92));
            WeakHashMap viewMap = ViewTagStore.viewMap;
            ViewInsetsHelper.setOnApplyWindowInsetsListener(root, insetsListener);
            ViewCompatUtils.requestApplyInsets(root);
        }
        // Clears VideoGoodsFragment's static resumed flag and calls its stopCurrent before this
        // page creates its own player.
        VideoGoodsFragment.resumed = false;
        VideoGoodsFragment.stopCurrent();

        // 初始化播放器和配置
        vodPlayer = new TXVodPlayer(context);
        playConfig = new TXVodPlayConfig();
        // Accurate seek is turned on in the config handed to setConfig below, so the resume seek
        // aims at the requested time rather than a nearby keyframe.
        playConfig.setEnableAccurateSeek(true);

        String beanStr = getIntent().getStringExtra("bean");
        // studyBean stays null when the extra is absent, which skips every block below that needs
        // it.
        studyBean = beanStr == null ? null : JSON.parseObject(beanStr, StudyVideoBeanWithId.class);

        if (studyBean != null) {
            RequestBuilder requestBuilder = ModeHolder.createGetRequest();
            requestBuilder.url = ApiEndpoints.trainingAccessTokenUrl;
            requestBuilder.addParam(studyBean.getTrainingId(), "trainingId");
            requestBuilder.method = "GET";
            // Access token request for this training; its reply is handled by PlaybackCallback
            // with selector 8.
            requestBuilder.build().execute(context, new PlaybackCallback(this, 8));

            String videoUrl = studyBean.getVideo480pUrl();
            // Only a non-blank 480p URL starts playback; otherwise the player gets no view and no
            // listener, so no play events arrive.
            if (videoUrl != null && !videoUrl.trim().isEmpty()) {
                if (vodPlayer == null) {
                    vodPlayer = new TXVodPlayer(context);
                }
                // 绑定播放区域
                vodPlayer.setPlayerView(binding.videoView);
                // 设置监听
                vodPlayer.setVodListener(this);
                // 禁用硬解(可选)
                vodPlayer.enableHardwareDecode(false);
                // 不旋转
                vodPlayer.setRenderRotation(0);
                // 适配竖屏
                boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                vodPlayer.setRenderMode(1);


                vodPlayer.setConfig(playConfig);
                // Resume state is cleared and any earlier posted seeks are removed before a new
                // start position is worked out.
                rawWatchSecond = 0L;
                targetSeekSec = 0f;
                seekDone = false;
                cancelPendingSeeks();
                if (studyBean != null) {
                    // The bean's own watchSecond is tried first; the videoData JSON is read only
                    // when that gives 0 or less, and a parse failure counts as no saved position.
                    long watch = normalizeSeconds(studyBean.getWatchSecond());
                    if (watch <= 0 && !TextUtils.isEmpty(studyBean.getVideoData())) {
                        try {
                            watch = readWatchSecond(JSON.parseObject(studyBean.getVideoData().trim()));
                        } catch (Exception e) {
                            Log.w("PlayVideoActivity", "read watchSecond from videoData failed", e);
                            watch = 0L;
                        }
                    }
                    rawWatchSecond = watch;
                    // Writes the normalized value back into the bean when it differs; for example
                    // a bean value of 5000000 is divided down to 5000.
                    if (rawWatchSecond > 0 && studyBean.getWatchSecond() != rawWatchSecond) {
                        studyBean.setWatchSecond(rawWatchSecond);
                    }
                    // durationMs is still 0 here, so computeResumeTarget takes the normalized
                    // value as seconds; it runs again once play events bring the duration.
                    computeResumeTarget();
                    Log.d("code2026", "prepareResumeSeek raw=" + rawWatchSecond
                            + ", targetSec=" + targetSeekSec
                            + ", bean.watchSecond=" + studyBean.getWatchSecond());
                }
                // setStartTime asks the player to begin at the resume point; the posted seeks
                // below are a second route to the same position, ended once tryResumeSeek sees it
                // reached.
                if (targetSeekSec > 0) {
                    vodPlayer.setStartTime(targetSeekSec);
                }

                int result = vodPlayer.startVodPlay(videoUrl);
                // A nonzero result from startVodPlay is only logged, and no seeks are scheduled in
                // that case.
                if (result != 0) {
                    Log.e("VideoGoodsFragment", "startVodPlay failed, result=" + result + ", url=" + videoUrl);
                } else if (targetSeekSec > 0) {
                    scheduleResumeSeeks();
                }
            } else {
                Log.e("VideoGoodsFragment", "startVodPlay: url is null or empty");
            }

            //头像
            ImageLoader.load(studyBean.getCoverImage(), binding.ivHeader, context, R.mipmap.ic_default_header);

            //设置标题
            String title = studyBean.getTrainingName();
            // An empty training name falls back to "用户" followed by the customer id, or to "用户"
            // alone when the id is null.
            if (title == null || title.isEmpty()) {
                title = "用户" + (studyBean.getCustomerId() != null ? studyBean.getCustomerId() : "");
            }

            String subTitle = studyBean.getSubjectName();
            if (subTitle == null) {
                subTitle = "";
            }

            // A non-blank subtitle is appended in parentheses, as in "Title(Subject)"; tvVideoMsg
            // is hidden in both branches.
            if (subTitle.trim().isEmpty()) {
                binding.tvName.setText(title);
                binding.tvVideoMsg.setVisibility(View.GONE);
            } else {
                binding.tvName.setText(title + "(" + subTitle + ")");
                binding.tvVideoMsg.setVisibility(View.GONE);
            }

            String dateStr = studyBean.getStartDate() != null ? studyBean.getStartDate() : "";

            binding.textTime.setText ( dateStr);
        }
        // Click handlers are told apart by selector: PlaybackClickListener 0 and 1 for the video
        // view and back button, PlayVideoClickListener 0 to 3 for play, fullscreen, submit and
        // share.
        binding.videoView.setOnClickListener(new PlaybackClickListener(this, 0));
        binding.ivControlPlay.setOnClickListener(new PlayVideoClickListener(this, 0));
        binding.ivFullscreen.setOnClickListener(new PlayVideoClickListener(this, 1));
        binding.ivShare.setOnClickListener(new PlayVideoClickListener(this, 3));
        binding.playVideoBack.setOnClickListener(new PlaybackClickListener(this, 1)); // 返回按钮
        binding.btnSubmit.setOnClickListener(new PlayVideoClickListener(this, 2));
        // The submit button starts disabled with grey colors; updateSubmitState is what turns it
        // on later.
        setSubmitEnabled(false);
        binding.rvAssessment.setLayoutManager(new LinearLayoutManager(this));
        assessmentAdapter = new QuestionAdapter(R.layout.item_assessment_question);
        // The questions start non-interactive; updateSubmitState later sets this flag to the same
        // value as the button.
        assessmentAdapter.enabled = false;
        assessmentAdapter.notifyDataSetChanged();
        assessmentAdapter.notifyDataSetChanged();
        binding.rvAssessment.setAdapter(assessmentAdapter);
    }


    /**
     * Player callback that drives resume seeking and the UI by event code. The prepared, begin and
     * decoder-start events each reschedule resume seeks, progress events update positions and the
     * time texts, and the end event reports completion and loads the questions. UI changes go
     * through runOnUiThread, which runs them at once on the main thread and posts them from any
     * other thread.
     */
    @Override
    public final void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // A missing bundle logs an empty message.
        String msg = param != null ? param.getString("EVT_MSG") : "";
        Log.d("VideoGoodsFragment", "onPlayEvent, event=" + event + ", msg=" + msg);
        TXCloudVideoView playerVideo = binding.videoView; // 标准视频视图

        if (event == -2301 || event == -2301) {
            Log.w("VideoGoodsFragment", "play error: net disconnect, event=" + event);
        }

        switch (event) {
            case 2013: // VOD_PLAY_PREPARED
                resumeOnEvent("VOD_PLAY_PREPARED");
                break;

            case 2004: // PLAY_BEGIN
                playFinished = false;
                playing = true;
                runOnUiThread(new PlayVideoRunnable(this,1));
                runOnUiThread(new PlayVideoRunnable(this,2));
                resumeOnEvent("PLAY_BEGIN");
                // Any earlier timer is cancelled first, so only one 5-second poll runs at a time;
                // the first tick comes 5 seconds after playback begins.
                cancelProgressTimer();
                pollTimer = new Timer();
                pollTimer.schedule(new CountdownTask(0, this), 5000, 5000);
                break;

            case 2008: // START_VIDEO_DECODER
                resumeOnEvent("START_VIDEO_DECODER");
                break;

            case 2005: // PLAY_PROGRESS
                // Without a bundle the three positions keep their previous values.
                if (param != null) {
                    playProgressMs = param.getInt("EVT_PLAY_PROGRESS_MS");
                    durationMs = param.getInt("EVT_PLAY_DURATION_MS");
                    playableMs = param.getInt("EVT_PLAYABLE_DURATION_MS");
                }
                // 时长就绪后重新计算续播目标并尝试 seek
                if (!seekDone && rawWatchSecond > 0) {
                    // prevTarget shows whether the newly known duration changed the target; for
                    // example a raw 125000 in a 300 s video changes from 125000 to 125.
                    float prevTarget = targetSeekSec;
                    computeResumeTarget();
                    if (targetSeekSec > 0) {
                        // Success is checked against the clamped target first; an immediate
                        // performResumeSeek follows only if the seek is still not done and either
                        // the target moved or playback is under 2 seconds in.
                        tryResumeSeek(clampSeekTarget(targetSeekSec));
                        if (!seekDone && (prevTarget != targetSeekSec || playProgressMs < 2000)) {
                            performResumeSeek();
                        }
                    }
                }
                // Progress texts update only once the duration is known, which also keeps the
                // division below away from zero. The percent is in thousandths: 45 s of 180 s
                // gives 45000 * 1000 / 180000 = 250.
                if (durationMs > 0) {
                    // 计算进度条（用 long 防止 int 溢出）
                    int percent = (int) (playProgressMs * 1000L / durationMs);
                    // 格式化时间
                    String current = formatTime(playProgressMs);
                    String total = formatTime(durationMs);
                    // 在主线程更新进度 UI
                    runOnUiThread(new PlayProgressUpdater(this, percent, current, total));
                }
                break;

            case 2006: // PLAY_END
                // The finish report needs both a question token and a bean; its reply goes to
                // selector 1.
                if(!TextUtils.isEmpty(questionToken) && studyBean != null){
                    RequestBuilder requestBuilder2 = ModeHolder.createGetRequest();
                    requestBuilder2.url = ApiEndpoints.courseFinishUrl;
                    requestBuilder2.addParam(studyBean.getTrainingId(),"trainId");
                    requestBuilder2.addParam(studyBean.getSubjectId(),"subjectId");
                    requestBuilder2.addParam(studyBean.getCourseId(),"courseId");
                    requestBuilder2.addParam(questionToken,"token");
                    requestBuilder2.setPost();
                    requestBuilder2.method = "POST";
                    requestBuilder2.build().execute(context, new PlaybackCallback(this, 1));
                }

                // loadQuestions reads studyBean without a check; PLAY_END only arrives after
                // initPage set the listener inside the studyBean check, so it is non-null here.
                loadQuestions();
                playFinished =true;
                // Only the field changes here; the button's look and the adapter flag change
                // through updateSubmitState or setSubmitEnabled.
                submitEnabled =dataReady;
                playing = false;
                if (vodPlayer != null) {
                    vodPlayer.pause();
                }
                runOnUiThread(new PlayVideoRunnable(this,3));
                // Polling stops at the end, and onResume does not restart it because playFinished
                // is now true.
                cancelProgressTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Can be called any number of times: a null timer is skipped, and exceptions from cancel or
     * purge are swallowed, so the field is cleared in every case.
     */
    public final void cancelProgressTimer() {
        if (pollTimer != null) {
            try {
                pollTimer.cancel();
                pollTimer.purge();   // 清理已取消的任务
            } catch (Exception e) {
                // 忽略异常
            }
            pollTimer = null;
        }

    }

    /**
     * Scales dp by the display density and truncates; for example 6 dp at density 2.75 is 16.5,
     * returned as 16.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * 将播放位置归一化为秒：在合理范围内按秒返回，否则按毫秒换算；仍超出范围或非正数时返回 0。
     */
    public static long normalizeSeconds(long value) {
        // Values below 4147200 count as seconds, so both 125 and 125000 come back unchanged. Only
        // values at or above that limit are divided by 1000, so 5000000 gives 5000. Zero,
        // negatives and a quotient still at or above the limit give 0.
        if (value > 0L) {
            if (value < 4147200L) {
                return value;
            }
            long seconds = value / 1000L;
            if (seconds > 0L && seconds < 4147200L) {
                return seconds;
            }
        }
        return 0L;
    }

    /**
     * 解析 videoData 里的播放位置（秒），兼容 watchSecond 与 watch_second 两种键名。
     */
    public static long readWatchSecond(JSONObject o) {
        // A null object means no saved position.
        if (o == null) {
            return 0L;
        }
        // The camelCase key wins when it is positive; the snake_case key is read only when the
        // first one is missing or not positive.
        long v = readLongField(o, "watchSecond");
        if (v <= 0) {
            v = readLongField(o, "watch_second");
        }
        return normalizeSeconds(v);
    }

    /**
     * Tries three routes in turn: the library's getLong, then a raw Number, then parsing the raw
     * value as text. A missing key, a null, a non-positive number or text that fails to parse
     * gives 0. Parsed text is returned without a sign check, so "-5" comes back as -5, and
     * readWatchSecond's normalizeSeconds then maps it to 0.
     */
    public static long readLongField(JSONObject o, String key) {
        if (o == null || !o.containsKey(key)) {
            return 0;
        }
        Long v = o.getLong(key);
        if (v != null && v > 0) {
            return v;
        }
        Object raw = o.get(key);
        if (raw instanceof Number) {
            long n = ((Number) raw).longValue();
            return n > 0 ? n : 0L;
        }
        if (raw != null) {
            try {
                return Long.parseLong(String.valueOf(raw).trim());
            } catch (NumberFormatException ignored) {
                // fall through
            }
        }
        return 0;
    }

    /**
     * 取消所有挂起的 seek 任务
     */
    public final void cancelPendingSeeks() {
        // Removes only the posts tagged with SEEK_TOKEN; a post that is already running is not
        // affected.
        mainHandler.removeCallbacksAndMessages(SEEK_TOKEN);
    }

    /**
     * 判断续播 seek 是否已到位；到位后标记完成并取消后续重试。
     */
    public final void tryResumeSeek(float targetSec) {
        if (seekDone || targetSec <= 0) {
            return;
        }
        // Either check is enough: the player's own position within 2 s below the target, or the
        // last reported progress within 2.5 s below it. For a 120 s target, a player at 118.5 s
        // passes (120.5 ≥ 120), and so does progress of 118000 ms (120500 ≥ 120000). The progress
        // check is ignored while progress is still 0.
        final float current = vodPlayer != null ? vodPlayer.getCurrentPlaybackTime() : 0f;
        final float targetMs = targetSec * 1000f;
        final boolean progressOk = playProgressMs > 0
                && playProgressMs + 2500f >= targetMs;
        final boolean near = current + 2f >= targetSec;
        if (near || progressOk) {
            // Marking done and cancelling the posts together stops every remaining scheduled
            // attempt.
            seekDone = true;
            cancelPendingSeeks();
            Log.d("PlayVideoActivity", "resume seek ok"
                    + ", playerSec=" + current
                    + ", progressMs=" + playProgressMs);
        }
    }

    /** 末尾若已超出总时长，改为最后一秒附近 */
    public final float clampSeekTarget(float targetSec) {
        // The target is returned unchanged while the duration is unknown. A target within half a
        // second of the end moves to one second before it: 59.7 s in a 60 s video becomes 59 s,
        // and a video shorter than one second gives 0.
        if (targetSec <= 0 || durationMs <= 0) {
            return targetSec;
        }
        float durationSec = durationMs / 1000f;
        if (targetSec >= durationSec - 0.5f) {
            return Math.max(0, durationSec - 1f);
        }
        return targetSec;
    }

    /**
     * Runs on the prepared, begin and decoder-start events. It refreshes the target when the
     * duration is known and restarts the whole retry series, which also renews the ten-second
     * deadline.
     */
    public final void resumeOnEvent(String event) {
        if (seekDone || targetSeekSec <= 0) {
            return;
        }
        if (durationMs > 0) {
            float prev = targetSeekSec;
            computeResumeTarget();
            if (prev != targetSeekSec && targetSeekSec > 0) {
                Log.d("PlayVideoActivity", "resume target adjusted at " + event + ", targetSec=" + targetSeekSec);
            }
        }
        scheduleResumeSeeks();
    }

    /**
     * 把 rawWatchSecond 换算成可 seek 的 targetSeekSec（秒）。
     * 若数值比总时长大 2 秒以上，且按毫秒换算后不超过总时长 + 1 秒，则按毫秒处理。
     */
    public final void computeResumeTarget() {
        // A durationSec of -1 marks an unknown duration, so the millisecond branch below is
        // skipped.
        float durationSec = durationMs > 0 ? durationMs / 1000f : -1f;
        long watch = normalizeSeconds(rawWatchSecond);
        float resolved;
        if (watch <= 0) {
            resolved = 0f;
        } else if (durationSec > 1f && watch > durationSec + 2f) {
            float asSec = watch / 1000f;
            resolved = (asSec > 0 && asSec <= durationSec + 1f) ? asSec : watch;
        } else {
            resolved = watch;
        }
        targetSeekSec = resolved;
    }

    /**
     * 按 0 / 80 / 200 / 400 / 800 / 1500 / 2500 / 4000 ms 共 8 次 post 续播 seek。
     */
    public final void scheduleResumeSeeks() {
        // Nothing is posted once the seek is done, when there is no target, or when there is no
        // player.
        if (seekDone || targetSeekSec <= 0 || vodPlayer == null) {
            return;
        }
        // The deadline is measured on elapsedRealtime and checked in performResumeSeek; ten
        // seconds outlasts the last post at 4 seconds.
        seekDeadline = SystemClock.elapsedRealtime() + 10_000L;
        // Earlier posts are removed first, so repeated calls from several events never stack more
        // than one series.
        cancelPendingSeeks();
        for (long delay : SEEK_DELAYS_MS) {
            // postAtTime works on the uptimeMillis clock, so each delay is added to that clock
            // rather than to elapsedRealtime.
            mainHandler.postAtTime(new PlayVideoRunnable(this,0), SEEK_TOKEN,
                    SystemClock.uptimeMillis() + delay);
        }
    }

    /**
     * 执行一次续播 seek；超过重试截止时间则放弃。
     */
    public final void performResumeSeek() {
        // Skipped while the activity is paused, finishing or destroyed, so late posts never touch
        // a player in the background.
        if (seekDone || targetSeekSec <= 0 || vodPlayer == null
                || activityPaused || isFinishing() || isDestroyed()) {
            return;
        }
        // Past the deadline all remaining posts are cancelled, which ends the series even though
        // seekDone is still false.
        if (SystemClock.elapsedRealtime() > seekDeadline) {
            cancelPendingSeeks();
            Log.w("PlayVideoActivity", "resume seek window expired, rawWatchSecond=" + rawWatchSecond);
            return;
        }
        float target = clampSeekTarget(targetSeekSec);
        vodPlayer.seek(target, true);
        // Playback resumes after the seek only when the user has not paused and the video has not
        // ended; the play icons then switch to the playing state.
        if (!userPaused && !playFinished) {
            vodPlayer.resume();
            if (binding != null) {
                binding.ivPlayCenter.setVisibility(View.GONE);
                binding.ivControlPlay.setImageResource(R.drawable.icon_zt);
            }
        }
        // Checked right after seeking, so a seek that has already landed ends the series at once.
        tryResumeSeek(target);
        Log.d("PlayVideoActivity", "resume seek, targetSec=" + target
                + ", playerSec=" + vodPlayer.getCurrentPlaybackTime()
                + ", progressMs=" + playProgressMs);
    }

    /**
     * 将毫秒数格式化为 "mm:ss" 字符串
     * 超过 60 分钟时分钟数继续累加。
     *
     * @param ms 毫秒数（int）
     * @return 格式化后的字符串，如 "01:07"、"65:30"
     */
    public static String formatTime(int ms) {
        // Integer division truncates and max clamps negatives: 3930000 ms gives 65:30, and -500 ms
        // gives 00:00. Minutes are never wrapped into hours.
        int totalSeconds = Math.max(0, ms / 1000);   // 防止负数
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /** 播放完成、数据就绪、允许提交且未作答时，提交按钮与题目可用 */
    public final void  updateSubmitState() {
        // All four conditions must hold; for example once answered becomes true, both the button
        // and the question list turn off.
        submitEnabled = playFinished && dataReady && submitAllowed && !answered;
        setSubmitEnabled(submitEnabled);
        if (assessmentAdapter != null) {
            assessmentAdapter.enabled = submitEnabled;
            assessmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static and given the activity explicitly; it sends nothing when the bean or the question
     * token is missing, and the reply goes to selector 6.
     */
    public static void submitAssessment(PlayVideoActivity activity) {
        if (activity.studyBean == null || TextUtils.isEmpty(activity.questionToken)) {
            return;
        }
        RequestBuilder requestBuilder2 = ModeHolder.createGetRequest();
        requestBuilder2.url = ApiEndpoints.redEnvelopeOrScoreUrl;
        requestBuilder2.addParam(activity.questionToken,"questionToken");
        requestBuilder2.addParam(activity.studyBean.getTrainingId(), "trainingId");
        requestBuilder2.addParam(activity.studyBean.getSubjectId(), "subjectId");
        requestBuilder2.setPost();
        requestBuilder2.method = "POST";
        requestBuilder2.build().execute(activity.context, new PlaybackCallback(activity, 6));
    }

    /**
     * Enabled state and colors change together, so the look matches whether the button reacts;
     * nothing happens before the binding exists.
     */
    public final void setSubmitEnabled(boolean enabled) {
        if(binding != null){
            binding.btnSubmit.setEnabled(enabled);
            binding.btnSubmit.setBackgroundColor(Color.parseColor(enabled ? "#20B15A" : "#C9CED6"));
            binding.btnSubmit.setTextColor(Color.parseColor(enabled ? "#FFFFFF" : "#F8F8F8"));

        }
    }




    /**
     * Reads studyBean without a check, so it must be non-null; the question token is sent even
     * when empty, and the reply goes to selector 3.
     */
    public static void  querySubmitEnabled(PlayVideoActivity activity){
        RequestBuilder requestBuilder2 = ModeHolder.createGetRequest();
        requestBuilder2.url = ApiEndpoints.controlButtonEnableUrl;
        requestBuilder2.addParam(activity.studyBean.getTrainingId(),"trainingId");
        requestBuilder2.addParam(activity.studyBean.getSubjectId(),"subjectId");
        requestBuilder2.addParam(activity.questionToken,"questionToken");
        requestBuilder2.setPost();
        requestBuilder2.method = "POST";
        requestBuilder2.build().execute(activity.context, new PlaybackCallback(activity, 3));
    }


    /**
     * Requests the question list for the current training and subject; studyBean must be non-null,
     * and the reply goes to selector 4.
     */
    public final void loadQuestions() {
        RequestBuilder requestBuilder2 = ModeHolder.createGetRequest();
        requestBuilder2.url = ApiEndpoints.questionListUrl;
        requestBuilder2.addParam(studyBean.getTrainingId(),"trainingId");
        requestBuilder2.addParam(studyBean.getSubjectId(),"subjectId");
        requestBuilder2.addParam(questionToken,"questionToken");
        requestBuilder2.setPost();
        requestBuilder2.method = "POST";
        requestBuilder2.build().execute(context, new PlaybackCallback(this, 4));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // 隐藏导航栏
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // 沉浸式模式
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (binding != null) {
                binding.layout.setVisibility(View.GONE);
                binding.playVideoBack.setVisibility(View.GONE);
                binding.rlTopBar.setVisibility(View.GONE);
                binding.tvName.setVisibility(View.GONE);
                binding.tvVideoMsg.setVisibility(View.GONE);
                binding.rvAssessment.setVisibility(View.GONE);
                binding.btnSubmit.setVisibility(View.GONE);
                LinearLayout.LayoutParams lpFull = (LinearLayout.LayoutParams) binding.flVideoContainer.getLayoutParams();
                // Height 0 with weight 1 lets the container take all the remaining space in its
                // LinearLayout parent.
                lpFull.height = 0;
                lpFull.weight = 1f;
                lpFull.topMargin = 0;
                binding.flVideoContainer.setLayoutParams(lpFull);
            }
            if (vodPlayer != null) {
                vodPlayer.setRenderMode(1);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (binding != null) {
                binding.layout.setVisibility(View.VISIBLE);
                binding.playVideoBack.setVisibility(View.VISIBLE);
                binding.rlTopBar.setVisibility(View.VISIBLE);
                binding.tvName.setVisibility(View.VISIBLE);
                binding.tvVideoMsg.setVisibility(View.GONE);//一直隐藏
                binding.rvAssessment.setVisibility(View.VISIBLE);
                // In portrait the submit button is shown only when submitAllowed is true.
                binding.btnSubmit.setVisibility(submitAllowed?View.VISIBLE:View.GONE);
                // 恢复竖屏：视频区固定 176dp 高度，下方为题目/按钮
                LinearLayout.LayoutParams lpPortrait =
                        (LinearLayout.LayoutParams) binding.flVideoContainer.getLayoutParams();
                // For example 176 dp at density 3 is 528 px.
                lpPortrait.height = dpToPx(176);
                lpPortrait.weight = 0f;
                lpPortrait.topMargin = dpToPx(6);
                binding.flVideoContainer.setLayoutParams(lpPortrait);
            }

            // 显式重置渲染参数
            if (vodPlayer != null) {
                vodPlayer.setRenderMode(1);
            }

            // 强制重新布局
            StatusBarUtils.setStatusBarColor(this, R.color.white);
            StatusBarUtils.setLightMode(this, true);
            FrameLayout root = binding.root;
            WeakHashMap viewMap = ViewTagStore.viewMap;
            // Insets are requested again so the listener set on the root in initPage runs once
            // more after the system bars return.
            ViewCompatUtils.requestApplyInsets(root);
        }
    }

    /**
     * In landscape, back only rotates the page to portrait; a second press in portrait leaves the
     * page.
     */
    @Override
    public final void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    // 腾讯云 TXVodPlayListener 接口的其他回调
    @Override
    public final void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes 100 as the expected request code along with a DispatchHolder built with selector
        // 17.
        PermissionUtils.onRequestPermissionsResult(requestCode, 100, permissions, grantResults, new DispatchHolder(17,this));
    }

    /**
     * Cancels seek posts and the timer before stopping the player, clears the listener so no late
     * events reach this activity, and nulls the player so the remaining null checks skip it.
     */
    @Override
    public final void onDestroy() {
        playing = false;
        cancelPendingSeeks();
        cancelProgressTimer();
        if (binding != null) {
            binding.videoView.onDestroy();
        }
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true); // true是清除画面
            vodPlayer.setVodListener(null);
            vodPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * activityPaused blocks any seek post that still runs; the timer stopped here is restarted in
     * onResume if playback is still going.
     */
    @Override
    public final void onPause() {
        super.onPause();
        activityPaused = true;

        if (binding != null) {
            binding.videoView.onPause();
        }
        if (vodPlayer != null) {
            vodPlayer.pause();
        }
        cancelProgressTimer();
    }

    /**
     * Restarts polling for an unfinished video, then either reschedules resume seeks when the
     * saved position has not been reached yet, or resumes playback directly.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MyApplication.appHolder.refresh();
        activityPaused = false;
        if (binding != null) {
            binding.videoView.onResume();
        }
        // 播放中返回：onPause 已取消定时器，这里重新启动
        if (playing && !playFinished) {
            cancelProgressTimer();
            pollTimer = new Timer();
            pollTimer.schedule(new CountdownTask(0, this),5000, 5000);
        }
        // 从后台返回时，用"上次拿到的进度/时长"补一次 resume 判定
        if (rawWatchSecond > 0 && !seekDone && vodPlayer != null) {
            computeResumeTarget();
            if (targetSeekSec > 0) {
                seekDeadline = SystemClock.elapsedRealtime() + 10_000L;
                scheduleResumeSeeks();
                // Returning here skips the direct resume below, so restarting playback is left to
                // the posted runnables.
                return;
            }
        }
        // With no pending resume seek, playback restarts unless the user paused or the video
        // ended.
        if (!userPaused && !playFinished && vodPlayer != null) {
            vodPlayer.resume();
            if (binding != null) {
                binding.ivPlayCenter.setVisibility(View.GONE);
                binding.ivControlPlay.setImageResource(R.drawable.icon_zt);
            }
        }

    }

    /**
     * Cancels seek posts and the timer again, so nothing scheduled keeps running while the page is
     * stopped.
     */
    @Override
    public final void onStop() {
        cancelPendingSeeks();
        cancelProgressTimer();
        super.onStop();
    }
}
