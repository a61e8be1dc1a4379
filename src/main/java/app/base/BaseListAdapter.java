/*
 * Feeds a RecyclerView from a raw list. Item count and view type come from showsEmptyView.
 * onCreateViewHolder makes either a frame around the empty view or an inflated row.
 * onBindViewHolder hands each data row to the subclass's convert and sets its tap handler. Every
 * change goes through setNewData, addData or setEmptyView, and each ends in notifyDataSetChanged,
 * so the whole list redraws.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import listener.ClickListener;

/**
 * List adapter base: every row inflates layoutResId and is bound in convert. While data is empty
 * and an empty view is set, that view is the only row. A row tap hands its position to
 * onItemClickListener.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /** View type of the empty-view row; never a type of a data row. */
    public static final int EMPTY_VIEW = 0x111;
    public final int layoutResId;
    /** The list given to setNewData itself, not a copy; null is kept as an empty list. */
    public List data = new ArrayList();
    public View emptyLayout;
    public ClickListener onItemClickListener;
    public Context context;

    public BaseListAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public abstract void convert(BaseViewHolder holder, Object item);

    /** The context of the list this adapter fills; null before the first row is created. */
    public Context getContext() {
        return context;
    }

    public void setNewData(List list) {
        this.data = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so a list passed to setNewData grows as well; a null
     * list still triggers a redraw.
     */
    public void addData(List list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setEmptyView(View view) {
        this.emptyLayout = view;
        notifyDataSetChanged();
    }

    public final boolean showsEmptyView() {
        // With emptyLayout null, an empty list shows no rows, and once data has items the empty
        // view is ignored. Example: 0 items with an empty view set give count 1 and type
        // EMPTY_VIEW; 3 items give count 3 and type 0.
        return emptyLayout != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored from the parent so that getContext works inside convert, which only runs after a
        // holder has been created.
        context = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            // The empty view may still sit in the row made for it earlier.
            if (emptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            // A fresh frame each time keeps the row at full width whatever layout params the empty
            // view has.
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.addView(emptyLayout);
            return new BaseViewHolder(frame);
        }
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // row itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        convert(holder, data.get(position));
        // The listener field is read at tap time, so a listener set after binding still gets taps;
        // position is the one this row was bound at.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }
}
