/*
 * Adds four public view fields. The constructor looks none of them up, so they stay null until
 * someone assigns them.
 */
package app.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of a comment row (item_video_evaluate) in ComplaintTypeAdapter's comment list.
 */
public class CommentHolder extends RecyclerHolder {
    public ImageView avatar;
    public TextView nameView, timeView, contentView;

    public CommentHolder(View itemView) {
        super(itemView);
    }
}
