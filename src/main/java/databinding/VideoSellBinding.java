/*
 * Holds one feed page's views: the author avatar, three images, five texts and the
 * TXCloudVideoView that plays the clip. All fields are final, so showing other views needs a new
 * binding.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldemex.android.widget.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Views of activity_video_sell (one page of the video feed), built by hand in
 * VideoGoodsFragment.createView.
 */
public final class VideoSellBinding {
    public final LinearLayout root;
    public final CircleImageView avatar;
    public final ImageView shareView, coverImage, concernIcon;
    public final TextView timeText, likeText, commentText, nameText, contentText;
    public final TXCloudVideoView videoView;

    /**
     * The parameter order differs from the field order: timeText comes between coverImage and
     * concernIcon. Several parameters share a type, so a misordered call still compiles and fills
     * the wrong fields.
     */
    public VideoSellBinding(LinearLayout root, CircleImageView avatar, ImageView shareView,
                            ImageView coverImage, TextView timeText, ImageView concernIcon,
                            TextView likeText, TextView commentText, TextView nameText,
                            TextView contentText, TXCloudVideoView videoView) {
        this.root = root;
        this.avatar = avatar;
        this.shareView = shareView;
        this.coverImage = coverImage;
        this.timeText = timeText;
        this.concernIcon = concernIcon;
        this.likeText = likeText;
        this.commentText = commentText;
        this.nameText = nameText;
        this.contentText = contentText;
        this.videoView = videoView;
    }
}
