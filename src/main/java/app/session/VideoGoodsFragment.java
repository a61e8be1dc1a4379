/*
 * Plays one goods video inside a lazily loaded fragment, fills its author, counters and cover from
 * a serialized bean, and manages the video player across visibility and lifecycle changes.
 * createView builds and checks the layout, initView creates the player and reads the bean, and
 * initData fills the UI and starts playback only when the static resumed flag is set and the page
 * is visible. setUserVisibleHint, onPause and onResume pause, restart or resume through shared
 * helpers, while the static playing and visibleFragment fields point at the instance last started
 * or last shown. Player events hide the cover or schedule delayed retries on a main-thread
 * handler.
 */
package app.session;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener;
import app.permission.PermissionUtils;
import com.soldemex.android.R;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.video.bean.VideoGoodsBean;
import com.soldemex.android.widget.CircleImageView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import databinding.VideoSellBinding;
import app.callback.HttpCallback;
import image.ImageLoader;
import ui.fragment.LazyFragment;
import videocomments.ShareVideoPopup;
import common.ViewFinder;

/**
 * 视频带货播放片段，负责单个视频的播放与控制。
 */
public class VideoGoodsFragment extends LazyFragment implements ITXVodPlayListener {
    /**
     * Shared by every instance and checked by restartPlay and initData, so clearing it blocks new
     * starts on all pages but does not stop playback that has already begun.
     */
    public static volatile boolean resumed = false;    // 为 true 时才允许开始播放
    /**
     * initData reads whatever onResume last stored here; when true it hides the concern icon and
     * dims the comment and like counters to 0.4 alpha.
     */
    public boolean loggedIn;    // onResume中由 MyApplication.appHolder.isEmployee() 赋值
    /**
     * Set by initData and startPlay and cleared in onDestroyView; while null, restartPlay and the
     * disconnect retry path do nothing.
     */
    public String videoUrl;     // 当前播放URL

    /**
     * Set whenever this page becomes visible and cleared only in onDestroyView, and only if it
     * still points at this instance.
     */
    public static VideoGoodsFragment visibleFragment;

    public VideoGoodsBean goods;
    public VideoSellBinding binding;
    public TXVodPlayer player;
    public TXVodPlayConfig playConfig;

    /**
     * Becomes true only after startVodPlay returns 0; paused is only acted on while this is true.
     */
    public boolean playStarted = false;
    /**
     * Static, so at most one instance is recorded; startPlay overwrites it, and stopCurrent acts
     * on whichever instance it holds.
     */
    public static VideoGoodsFragment playing;
    public boolean paused = false;

    /**
     * Counts disconnect retries for the current URL; initData resets it when it loads a URL.
     */
    public int retryCount = 0;
    /**
     * Bound to the main looper so posted retry tasks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so a pending retry can be cancelled before a new one is queued and when the view is
     * destroyed.
     */
    public NetworkRetryTask retryTask;

    /**
     * Pauses only a started, not yet paused player, so repeated calls are harmless; it clears
     * playing even when nothing was paused, so a later stopCurrent skips this instance.
     */
    public final void pausePlay() {
        if (playStarted && !paused && player != null) {
            player.pause();
            paused = true;
        }
        if (playing == this) {
            playing = null;
        }
    }

    /**
     * Calls startVodPlay again through startPlay instead of resuming; a missing URL, binding or
     * player, a detached fragment or a false resumed flag makes it a no-op.
     */
    public final void restartPlay() {
        if (videoUrl == null || binding == null || !isAdded() || player == null || !resumed) return;
        startPlay(videoUrl);
    }

    /**
     * Stops the recorded instance with stopPlay(true) and resets its flags; playing is cleared
     * even when that player had not started.
     */
    public static void stopCurrent() {
        if (playing == null) return;
        if (playing.player != null && playing.playStarted) {
            playing.player.stopPlay(true);
            playing.playStarted = false;
            playing.paused = false;
        }
        playing = null;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching, since the fragment framework adds the returned view.
        View view = inflater.inflate(R.layout.activity_video_sell, container, false);
        int missingId;
        // 依次查找必需的子视图，缺失时报告对应的 ID
        lookup:
        {
            // missingId is updated before each lookup, so after a break it holds the first absent
            // ID; if iv_report is missing, missingId is R.id.iv_report and the remaining checks
            // are skipped. Some views are only checked for presence and are not kept in the
            // binding.
            missingId = R.id.iv_goods_img;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.iv_header;
            CircleImageView avatar = (CircleImageView) ViewFinder.findChildViewById(view, missingId);
            if (avatar == null) break lookup;
            missingId = R.id.iv_report;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.iv_share;
            ImageView shareView = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (shareView == null) break lookup;
            missingId = R.id.iv_video_cover;
            ImageView coverImage = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (coverImage == null) break lookup;
            missingId = R.id.layout;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.rlyt_goods;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.textTime;
            TextView timeText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (timeText == null) break lookup;
            missingId = R.id.tv_concern;
            ImageView concernIcon = (ImageView) ViewFinder.findChildViewById(view, missingId);
            if (concernIcon == null) break lookup;
            missingId = R.id.tv_goods_name;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.tv_like;
            TextView likeText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (likeText == null) break lookup;
            missingId = R.id.tv_message;
            TextView commentText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (commentText == null) break lookup;
            missingId = R.id.tv_name;
            TextView nameText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (nameText == null) break lookup;
            missingId = R.id.tv_price;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.tv_price_name;
            if (ViewFinder.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.tv_video_msg;
            TextView contentText = (TextView) ViewFinder.findChildViewById(view, missingId);
            if (contentText == null) break lookup;
            missingId = R.id.video_view;
            TXCloudVideoView videoView = (TXCloudVideoView) ViewFinder.findChildViewById(view, missingId);
            if (videoView == null) break lookup;
            // The layout root must be a LinearLayout, otherwise this cast throws.
            LinearLayout root = (LinearLayout) view;
            binding = new VideoSellBinding(root, avatar, shareView, coverImage, timeText, concernIcon,
                    likeText, commentText, nameText, contentText, videoView);
            return root;
        }
        // Reached only through a break; the message carries the resource name of the first missing
        // view, and the method then returns null instead of a view.
        com.google.gson.a_2.p("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Returns silently without a host activity, binding or bean, or when detached; each call
     * creates a new popup and replaces coverPopup.
     */
    public static void showCoverPopup(VideoGoodsFragment fragment) {
        if (fragment.hostActivity == null || fragment.binding == null || fragment.goods == null || !fragment.isAdded()) return;
        fragment.coverPopup = new ShareVideoPopup(fragment.hostActivity);
        // The video cover is used when there is one and it is not blank. Otherwise the activity
        // image is used.
        if (fragment.goods.getVideo() != null && !HttpCallback.isBlank(fragment.goods.getVideo().getCover())) {
            fragment.coverPopup.shareTitle = fragment.goods.getVideo().getCover();
        } else {
            fragment.coverPopup.shareTitle = fragment.goods.getActivity_img();
        }
        // Anchored to the share button, centred with zero offsets.
        fragment.coverPopup.showAtLocation(fragment.binding.shareView, android.view.Gravity.CENTER, 0, 0);
    }

    public ShareVideoPopup coverPopup;

    @Override
    public final void initData() {
        if (goods != null) {
            // Assumes binding and the bean's user are non-null; initView must have run first.
            ImageLoader.load(goods.getUser().getAvatar(), binding.avatar,
                    hostActivity, R.mipmap.ic_default_header);
            if (loggedIn) {
                binding.concernIcon.setVisibility(View.GONE);
                binding.commentText.setAlpha(0.4f);
                binding.likeText.setAlpha(0.4f);
            } else {
                binding.commentText.setAlpha(1f);
                binding.likeText.setAlpha(1f);
            }
            // The drawable follows is_follow: icon_ls_ygz when followed, icon_ls_gz otherwise.
            if (!goods.isIs_follow()) {
                binding.concernIcon.setVisibility(View.GONE);
                binding.concernIcon.setImageDrawable(hostActivity.getResources().getDrawable(R.mipmap.icon_ls_gz));
            } else {
                binding.concernIcon.setVisibility(View.GONE);
                binding.concernIcon.setImageDrawable(hostActivity.getResources().getDrawable(R.mipmap.icon_ls_ygz));
            }
            // Concatenating with an empty string turns a null name into the text "null" rather
            // than throwing.
            binding.nameText.setText("" + goods.getUser().getName());
            binding.commentText.setText(android.support.v4.media.session.a_2.k(goods.getComment_count()));
            binding.likeText.setText(android.support.v4.media.session.a_2.k(goods.getLike_count()));
            binding.contentText.setText(goods.getContent());
            binding.timeText.setText(goods.getCreate_time_str());
            if (goods.isIs_like()) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                Drawable headLike = getResources().getDrawable(R.mipmap.ic_video_praiseed);
                headLike.setBounds(0, 0, headLike.getMinimumWidth(), headLike.getMinimumHeight());
                binding.likeText.setCompoundDrawables(null, headLike, null, null);
            } else {
                Drawable headLike = getResources().getDrawable(R.mipmap.ic_video_heard_white);
                headLike.setBounds(0, 0, headLike.getMinimumWidth(), headLike.getMinimumHeight());
                binding.likeText.setCompoundDrawables(null, headLike, null, null);
            }
            String userId = goods.getUser_id() + "";
            goods.getId();
            // The cover stays visible until a matching play event hides it.
            binding.coverImage.setVisibility(View.VISIBLE);
            if (goods.getVideo() != null && goods.getVideo().getCover() != null) {
                ImageLoader.load(goods.getVideo().getCover(), binding.coverImage, hostActivity,
                        android.R.color.black);
            }
            if (goods.getVideo() != null && goods.getVideo().getUrl() != null) {
                videoUrl = goods.getVideo().getUrl();
                retryCount = 0;
                // Needs both the resumed flag and the visible hint; otherwise playback waits for
                // setUserVisibleHint(true) to call restartPlay.
                if (resumed && getUserVisibleHint()) {
                    startPlay(videoUrl);
                }
            } else {
                Log.e("VideoGoodsFragment", "video url is null, bean=" + goods);
            }
        }
        // These listeners are attached even when the bean is null; each gets this fragment and its
        // own code: 0 for comments, 1 for likes and 2 for share.
        binding.commentText.setOnClickListener(new VideoActionListener(this, 0));
        binding.likeText.setOnClickListener(new VideoActionListener(this, 1));
        binding.shareView.setOnClickListener(new VideoActionListener(this, 2));
    }

    @Override
    public final void initView() {
        // Player and config are created here, and the bean is read from the "bean" argument, so
        // the arguments bundle must exist.
        player = new TXVodPlayer(hostActivity);
        playConfig = new TXVodPlayConfig();
        binding.videoView.disableLog(true);
        goods = (VideoGoodsBean) getArguments().getSerializable("bean");
        binding.videoView.setOnClickListener(new ActionClickListener(7, this));
    }

    /**
     * Required by the listener interface; network status is ignored.
     */
    @Override
    public final void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }

    /**
     * Recreates the player if needed, shows the cover again and reapplies the view, listener,
     * software decoding, rotation 0, render mode 1 and the shared config before each start.
     */
    public final void startPlay(String url) {
        if (player == null) player = new TXVodPlayer(hostActivity);
        binding.coverImage.setVisibility(View.VISIBLE);
        player.setPlayerView(binding.videoView);
        player.setVodListener(this);
        player.enableHardwareDecode(false);
        TXVodPlayConfig config = playConfig;
        player.setRenderRotation(0);
        player.setRenderMode(1);
        player.setConfig(config);
        int result = player.startVodPlay(url);
        // On a non-zero result the flags and playing are left unchanged, so the page counts as not
        // started.
        if (result != 0) {
            Log.e("VideoGoodsFragment", "startVodPlay failed, result=" + result + ", url=" + url);
            return;
        }
        playStarted = true;
        paused = false;
        videoUrl = url;
        // The previous value of playing is overwritten here, not stopped.
        playing = this;
    }

    @Override
    public final void onDestroyView() {
        // Cancels any queued retry so it does not run after the view is gone.
        handler.removeCallbacks(retryTask);
        retryTask = null;
        if (player != null) {
            player.stopPlay(true);
            // Detaching the listener stops further onPlayEvent calls, which read the binding
            // without a null check.
            player.setVodListener(null);
        }
        playStarted = false;
        paused = false;
        videoUrl = null;
        // Static references are cleared only when they still point at this instance.
        if (playing == this) playing = null;
        if (visibleFragment == this) visibleFragment = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The video view is paused before the player itself.
        if (binding != null) binding.videoView.onPause();
        pausePlay();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshed on every resume, and read later by initData.
        loggedIn = MyApplication.appHolder.isEmployee();
        if (binding != null) binding.videoView.onResume();
        PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.appHolder.sApplication)
                .getString("PHPToken", "");
        // Only continues a started, paused player; it never starts a new one.
        resumePlay();
    }

    public final void resumePlay() {
        // A page that is not visible stays paused when the host resumes.
        if (getUserVisibleHint() && playStarted && paused && player != null) {
            player.resume();
            paused = false;
        }
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (!visible) {
            pausePlay();
        } else {
            // Becoming visible records this page and restarts playback from the URL, not from a
            // paused position.
            app.session.VideoGoodsFragment.visibleFragment = this;
            restartPlay();
        }
    }

    @Override
    public final void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        // EVT_MSG is read only for logging and is empty when no bundle is given.
        String msg = (param != null) ? param.getString("EVT_MSG") : "";
        Log.d("VideoGoodsFragment", "onPlayEvent, event=" + event + ", msg=" + msg);
        View renderView = binding.videoView;
        if (event == 2006) {
            player.resume();
        } else if (event == -2301) {
            Log.w("VideoGoodsFragment", "play error: net disconnect, event=" + event);
            // Worked example: the first disconnect raises retryCount from 0 to 1 and queues a
            // retry 2000 ms later, and the second raises it to 2; on the third, retryCount is
            // already 2, so a mode-0 task is posted at once and no retry is queued.
            if (videoUrl != null && binding != null && isAdded()) {
                if (retryCount >= 2) {
                    Log.w("VideoGoodsFragment", "play retry max reached, give up. url=" + videoUrl);
                    handler.post(new NetworkRetryTask(this, 0));
                    return;
                }
                retryCount++;
                Log.i("VideoGoodsFragment", "schedule retry " + retryCount + "/" + 2 + " after 2000ms");
                // Removing the old task first keeps at most one delayed retry pending.
                handler.removeCallbacks(retryTask);
                retryTask = new NetworkRetryTask(this, 1);
                handler.postDelayed(retryTask, 2000L);
            }
        } else if (event == 2008 || event == 2004) {
            // The cover is hidden on event 2008 or 2004.
            binding.coverImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on with request code 100 and a mode-0 holder bound to this fragment.
        PermissionUtils.onRequestPermissionsResult(requestCode, 100, permissions, grantResults,
                new ModeHolder(0, this));
    }
}
