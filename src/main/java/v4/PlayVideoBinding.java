/*
 * Holds the views of the play-video screen in final fields, so playback and quiz code can reach
 * them without any lookups. The constructor takes each view once and stores several of them under
 * more than one field. As a result, the root, the control-bar button, the centre icon, the two
 * time texts, the quiz header, the question list and the submit button each have a layout name and
 * one or more role names. Because the fields are final and set only here, a layout name and its
 * role names always refer to the same object.
 */
package v4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldemex.android.widget.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Views of activity_play_video, built by hand in PlayVideoActivity.inflateViews. The playback
 * classes read several views under a role name (the block after the layout names); those fields
 * hold the same views.
 */
public final class PlayVideoBinding {
    public final FrameLayout root;
    public final TextView btnSubmit;
    public final FrameLayout flVideoContainer;
    public final ImageButton ivControlPlay, ivFullscreen, playVideoBack;
    public final CircleImageView ivHeader;
    public final ImageView ivPlayCenter, ivShare;
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final RelativeLayout rlTopBar;
    public final RecyclerView rvAssessment;
    public final TextView textTime, tvCurrentTime, tvName, tvTotalTime, tvVideoMsg;
    public final TXCloudVideoView videoView;

    public final FrameLayout rootLayout;
    /** The centre play icon over the video, shown while paused or ended. */
    public final ImageView overlay, pauseOverlay;
    /** The play/pause button of the control bar. */
    public final ImageButton playToggle, playPauseButton;
    /** Played time and total time beside the progress bar. */
    public final TextView subtitle, title;
    /** The quiz header, shown only when the course has questions. */
    public final View assessmentLayout;
    /** The question list: parent of the empty view, padded above the submit button. */
    public final ViewGroup contentParent;
    public final View bottomPaddingView;
    /** The submit button, kept above the navigation bar. */
    public final View bottomBar;

    public PlayVideoBinding(FrameLayout root, TextView btnSubmit, FrameLayout flVideoContainer,
                            ImageButton ivControlPlay, ImageButton ivFullscreen,
                            CircleImageView ivHeader, ImageView ivPlayCenter, ImageView ivShare,
                            LinearLayout layout, ImageButton playVideoBack, ProgressBar progressBar,
                            RelativeLayout rlTopBar, RecyclerView rvAssessment, TextView textTime,
                            TextView tvCurrentTime, TextView tvName, TextView tvTotalTime,
                            TextView tvVideoMsg, TXCloudVideoView videoView) {
        // The chained assignment makes root and rootLayout one view, so code using either name
        // works on the same layout.
        this.root = this.rootLayout = root;
        this.btnSubmit = btnSubmit;
        this.flVideoContainer = flVideoContainer;
        // The control-bar button is stored under three names from this one argument, so passing a
        // different button changes all three at once.
        this.ivControlPlay = this.playToggle = this.playPauseButton = ivControlPlay;
        this.ivFullscreen = ivFullscreen;
        this.ivHeader = ivHeader;
        this.ivPlayCenter = this.overlay = this.pauseOverlay = ivPlayCenter;
        this.ivShare = ivShare;
        this.layout = layout;
        // The quiz header is the same object as layout, but typed as View, so role code sees only
        // View methods on it.
        this.assessmentLayout = layout;
        this.playVideoBack = playVideoBack;
        this.progressBar = progressBar;
        this.rlTopBar = rlTopBar;
        this.rvAssessment = rvAssessment;
        // One RecyclerView serves as rvAssessment, contentParent and bottomPaddingView. Padding or
        // an empty view added through one role shows up through the others.
        this.contentParent = rvAssessment;
        this.bottomPaddingView = rvAssessment;
        // bottomBar is the submit button itself, not a container around it.
        this.bottomBar = btnSubmit;
        this.textTime = textTime;
        this.tvCurrentTime = this.subtitle = tvCurrentTime;
        this.tvName = tvName;
        this.tvTotalTime = this.title = tvTotalTime;
        this.tvVideoMsg = tvVideoMsg;
        this.videoView = videoView;
    }
}
