/*
 * Carries one fixed snapshot of playback progress and two texts. On run it writes them to the
 * activity's progress bar, subtitle and title views, in that order. Since it touches views, run
 * belongs on the main thread.
 */
package app.study.playback;

import com.soldemex.android.ui.study.activity.PlayVideoActivity;

/**
 * 播放进度实时更新。
 *
 * <p>更新：
 * <ul>
 *   <li>进度条位置</li>
 *   <li>两处文本（subtitle 与 title）</li>
 * </ul>
 */
public final class PlayProgressUpdater implements Runnable {

    public final PlayVideoActivity activity;

    public final int progress;

    public final String subtitle;

    public final String title;

    public PlayProgressUpdater(PlayVideoActivity a,
                               int progress,
                               String text,
                               String title) {
        this.activity = a;
        this.progress = progress;
        this.subtitle = text;
        this.title = title;
    }

    @Override
    public void run() {
        activity.binding.progressBar.setProgress(progress);
        activity.binding.subtitle.setText(subtitle);
        activity.binding.title.setText(title);
    }
}
