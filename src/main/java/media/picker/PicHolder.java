/*
 * Holds a picture cell's image and delete icon, assigned by MediaGridAdapter right after
 * inflation.
 */
package media.picker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class PicHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ImageView deleteView;

    public PicHolder(View itemView) {
        super(itemView);
    }
}
