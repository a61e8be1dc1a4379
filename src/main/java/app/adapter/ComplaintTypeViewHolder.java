/*
 * Holder for complaint-type rows; the adapter fills titleView and contentView right after
 * construction.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerHolder;

public final class ComplaintTypeViewHolder extends RecyclerHolder {

    public TextView titleView;
    public View contentView;

    public ComplaintTypeViewHolder(View itemView) {
        super(itemView);
    }
}
