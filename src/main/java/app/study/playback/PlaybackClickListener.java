/*
 * Click handler for the playback screen: kind 0 drives the play/pause control, and any other kind
 * is the back action, which first returns a landscape screen to portrait and finishes the activity
 * only when already in portrait.
 */
package app.study.playback;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.soldemex.android.R;
import com.soldemex.android.ui.study.activity.PlayVideoActivity;

public final class PlaybackClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayVideoActivity activity;

    public PlaybackClickListener(PlayVideoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                if (activity.vodPlayer != null) {
                    // A finished video restarts from 0: the resume target and raw watch time are
                    // cleared, seekDone is set and pending seeks are cancelled, so a late resume
                    // reply or a scheduled seek cannot pull playback away from the start.
                    if (activity.playFinished) {
                        activity.playFinished = false;
                        activity.userPaused = false;
                        activity.binding.pauseOverlay.setVisibility(View.GONE);
                        activity.targetSeekSec = 0;
                        activity.rawWatchSecond = 0;
                        activity.seekDone = true;
                        activity.cancelPendingSeeks();
                        activity.vodPlayer.seek(0);
                        activity.vodPlayer.resume();
                    } else if (activity.vodPlayer.isPlaying()) {
                        activity.userPaused = true;
                        activity.vodPlayer.pause();
                        activity.binding.pauseOverlay.setVisibility(View.VISIBLE);
                        activity.binding.playPauseButton.setImageResource(android.R.drawable.ic_media_play);
                    } else {
                        activity.userPaused = false;
                        activity.vodPlayer.resume();
                        activity.binding.pauseOverlay.setVisibility(View.GONE);
                        activity.binding.playPauseButton.setImageResource(R.drawable.icon_zt);
                    }
                }
                break;
            default:
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.finish();
                }
                break;
        }
    }
}
