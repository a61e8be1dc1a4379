/*
 * RecyclerView adapter whose fixed type picks one row kind for the whole list: 0 for antifraud
 * complaint types, 1 for mine complaint types, and any other value for comments. Callers fill the
 * untyped item list through setItems or clear, and each of these notifies the view.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts each item to the bean
 * for that type. Complaint rows get a ComplaintClickListener that routes taps back through
 * listener, so listener must be set before a row is tapped.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.CommentHolder;
import app.callback.ItemCallback;
import display.ScreenUtils;
import comment.CommentBean;
import image.ImageLoader;

import com.soldemex.android.R;
import com.soldemex.android.ui.antifraud.bean.ComplaintTypeBean;
import com.soldemex.android.ui.video.bean.VideoGoodsBean;
import com.soldemex.android.widget.CircleImageView;

import java.util.LinkedList;
import java.util.List;

import media.picker.TextHolder;

public final class ComplaintTypeAdapter extends RecyclerView.Adapter {

    /**
     * Holds whatever setItems received; element types must match type, since binding casts them
     * without checks.
     */
    public final LinkedList items = new LinkedList();
    public final LayoutInflater inflater;
    public final int type; /// 分类
    public final Activity activity;
    /**
     * Callback reached by ComplaintClickListener; it stays null until a caller assigns it.
     */
    public ItemCallback listener;

    public ComplaintTypeAdapter(Activity act, int type) {
        this.type = type;
        activity = act;
        inflater = LayoutInflater.from(act);
    }

    /**
     * Returns null for any position at or past the end, e.g. position 3 of a 3-item list; a
     * negative position reaches LinkedList.get and throws IndexOutOfBoundsException.
     */
    public final Object getItem(int position) {
        if (position > items.size() - 1) {
            return null;
        }
        return items.get(position);
    }

    /**
     * A null list is ignored, so the old items stay and no refresh happens; otherwise the elements
     * are copied into items and the whole list is redrawn.
     */
    public final void setItems(List list) {
        if (items != null && list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public final void clear() {
        if (items != null) {
            items.clear();
        }
        // Notifies even when the list was already empty.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        if (items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                ComplaintTypeViewHolder complaintHolder = (ComplaintTypeViewHolder) holder;
                // Forces each row to the full screen width, overriding the width from the layout.
                complaintHolder.contentView.getLayoutParams().width = ScreenUtils.getScreenWidth(activity);
                complaintHolder.titleView.setText(((ComplaintTypeBean) getItem(position)).getTypeName());
                // The listener captures position at bind time; a rebind after the data changes
                // replaces it.
                complaintHolder.contentView.setOnClickListener(new ComplaintClickListener(this, position, 0));
                break;
            }
            case 1: {
                TextHolder textHolder = (TextHolder) holder;
                textHolder.titleView.setText(((com.soldemex.android.ui.mine.bean.ComplaintTypeBean) getItem(position)).getTypeName());
                textHolder.contentView.setOnClickListener(new ComplaintClickListener(this, position, 1));
                break;
            }
            default: { /// 评论
                CommentHolder commentHolder = (CommentHolder) holder;
                CommentBean comment = (CommentBean) getItem(position);
                VideoGoodsBean.UserBean user = comment.getUser();
                // A comment without a user shows an empty name and passes a null URL to the loader
                // along with the default header resource.
                commentHolder.nameView.setText(user == null ? "" : user.getName());
                commentHolder.timeView.setText(comment.getCreate_time());
                commentHolder.contentView.setText(comment.getContent());
                ImageLoader.load(user == null ? null : user.getAvatar(), commentHolder.avatar, activity, R.mipmap.ic_default_header);
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                // Types 0 and 1 inflate the same layout and differ only in the holder class; false
                // lets RecyclerView attach the row itself.
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_complaint_type_item, parent, false);
                ComplaintTypeViewHolder viewHolder = new ComplaintTypeViewHolder(view);
                viewHolder.titleView = view.findViewById(R.id.tv_complaint_type);
                ImageView iconArrow = view.findViewById(R.id.iv_arrow);
                viewHolder.contentView = view.findViewById(R.id.layout_content);
                return viewHolder;
            }
            case 1: {
                View view = LayoutInflater.from(activity).inflate(R.layout.adapter_complaint_type_item, parent, false);
                TextHolder holder = new TextHolder(view);
                holder.titleView = view.findViewById(R.id.tv_complaint_type);
                ImageView iconArrow = view.findViewById(R.id.iv_arrow);
                holder.contentView = view.findViewById(R.id.layout_content);
                return holder;
            }
            default: { /// 评论
                View view = inflater.inflate(R.layout.item_video_evaluate, parent, false);
                CommentHolder holder = new CommentHolder(view);
                CircleImageView imageView = view.findViewById(R.id.iv_header);
                TextView tv_time = view.findViewById(R.id.tv_time);
                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView comment = view.findViewById(R.id.tv_content);
                RecyclerView rlv_comment = view.findViewById(R.id.rlv_comment);
                TextView tv_more = view.findViewById(R.id.tv_more);
                holder.avatar = imageView;
                holder.nameView = tv_name;
                holder.timeView = tv_time;
                holder.contentView = comment;
                return holder;
            }
        }

    }
}
