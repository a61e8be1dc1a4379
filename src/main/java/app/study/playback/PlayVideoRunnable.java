/*
 * Runs one small UI step on the video page, picked by the type given at construction. Type 0 calls
 * the activity's performResumeSeek, 1 hides the overlay, 2 resets the toggle icon, and any other
 * value puts the page into its stopped look.
 */
package app.study.playback;

import android.view.View;
import android.widget.ProgressBar;

import com.soldemex.android.R;
import com.soldemex.android.ui.study.activity.PlayVideoActivity;

/**
 * 播放页面任务。
 *
 * <ul>
 *   <li>type=0: 执行 performResumeSeek</li>
 *   <li>type=1: 隐藏遮罩层</li>
 *   <li>type=2: 复位播放/暂停按钮图标</li>
 *   <li>其他: 显示遮罩层、进度条置满、显示播放图标并更新提交状态</li>
 * </ul>
 */
public final class PlayVideoRunnable implements Runnable {

    public final int type;

    public final PlayVideoActivity activity;

    public PlayVideoRunnable(PlayVideoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
        case 0:
            activity.performResumeSeek();
            break;
        case 1:
            activity.binding.overlay.setVisibility(View.GONE);
            break;
        case 2:
            activity.binding.playToggle.setImageResource(R.drawable.icon_zt);
            break;
        // Shows the overlay and play icon, pins the progress bar to its maximum, then lets
        // updateSubmitState re-check whether answers may be submitted.
        default:
            activity.binding.overlay.setVisibility(View.VISIBLE);
            ProgressBar progressBar = activity.binding.progressBar;
            progressBar.setProgress(progressBar.getMax());
            activity.binding.playToggle.setImageResource(android.R.drawable.ic_media_play);
            activity.updateSubmitState();
            break;
        }
    }
}
