/*
 * Holder for MediaGridAdapter's add-picture card, carrying only its root view.
 */
package media.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AddPicHolder extends RecyclerView.ViewHolder {
    public AddPicHolder(View itemView) {
        super(itemView);
    }
}
