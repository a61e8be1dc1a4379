/*
 * Adds nothing to RecyclerView.ViewHolder beyond a public constructor, which gives the app's
 * holders one shared base type.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's own row holders; the subclasses keep the views they look up.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
