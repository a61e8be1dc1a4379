/*
 * Runs one of two actions on a VideoGoodsFragment, chosen by the integer kind fixed at
 * construction. Kind 0 shows a short network-error toast on the host activity. Any other kind
 * restarts the fragment's video from its stored URL.
 */
package app.session;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public final class NetworkRetryTask implements Runnable {
    public final int type;
    public final VideoGoodsFragment fragment;

    public NetworkRetryTask(VideoGoodsFragment videoGoodsFragment, int type) {
        this.type = type;
        this.fragment = videoGoodsFragment;
    }

    @Override
    public final void run() {
        int kind = this.type;
        VideoGoodsFragment videoGoodsFragment = this.fragment;
        // Only the value 0 takes the toast path; every other kind, including negative ones, falls
        // to the playback branch.
        switch (kind) {
            case 0:
                FragmentActivity activity = videoGoodsFragment.hostActivity;
                // A fragment without a host activity has nothing to show a toast on, so the task
                // does nothing in that case.
                if (activity != null) {
                    Toast.makeText(activity, "网络异常，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                // Restart playback after the connection dropped; pause again if the page is hidden
                if (videoGoodsFragment.isAdded() && videoGoodsFragment.videoUrl != null) {
                    Toast.makeText(videoGoodsFragment.hostActivity, "网络断开，正在重试…", Toast.LENGTH_SHORT).show();
                    videoGoodsFragment.startPlay(videoGoodsFragment.videoUrl);
                    if (!videoGoodsFragment.getUserVisibleHint()) {
                        videoGoodsFragment.pausePlay();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
