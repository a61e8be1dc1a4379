/*
 * Shows picked pictures in a grid, followed by an add card until maxCount pictures are present.
 * setItems copies the given list into mediaList and redraws. While below maxCount the item count
 * is size plus one, so the add card sits at index size. getItemViewType reports that index as type
 * 0, which onCreateViewHolder inflates as an AddPicHolder. Every other index is a type 1 PicHolder
 * that loads the picture path and wires a DeleteClickListener. reportHost must be set for deletes
 * to do anything.
 */
package media.picker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActionClickListener;
import com.soldemex.android.R;
import com.luck.picture.lib.entity.LocalMedia;
import mine.ActivityHolder;
import base.BaseActivity;
import image.ImageLoader;

import java.util.ArrayList;

public final class MediaGridAdapter extends RecyclerView.Adapter {
	public final Activity context;
	public final ActivityHolder host;
	/**
	 * The adapter's own copy, changed only through setItems, so edits to the caller's list show
	 * only after setItems runs.
	 */
	public final ArrayList mediaList = new ArrayList();
	public int maxCount = 6;
	public ActivityHolder reportHost;

	public MediaGridAdapter(BaseActivity context, ActivityHolder host) {
		this.context = context;
		this.host = host;
	}

	public final void setItems(ArrayList items) {
		ArrayList list = this.mediaList;
		list.clear();
		if (items != null) {
			list.addAll(items);
		}
		this.notifyDataSetChanged();
	}

	public final int getItemCount() {
		ArrayList list = this.mediaList;
		int count = list.size();
		// With 3 pictures the count is 4 and the add card is at index 3; with 6 the count is 6 and
		// index 6, the add card, is never requested.
		if (count < this.maxCount) {
			count = list.size();
			// one extra cell for the "add picture" card
			return count + 1;
		} else {
			return list.size();
		}
	}

	public final int getItemViewType(int index) {
		int addCardPosition = this.mediaList.size();
		if (index == addCardPosition) {
			return 0;
		} else {
			return 1;
		}
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
		if (holder instanceof AddPicHolder) {
			// The add card hands its click to ActionClickListener together with this adapter.
			holder.itemView.setOnClickListener(new ActionClickListener(6, this));
		} else {
			PicHolder picHolder = (PicHolder) holder;
			String path = ((LocalMedia) this.mediaList.get(index)).getPath();
			ImageView imageView = picHolder.imageView;
			ImageLoader.load(this.context, path, imageView);

			// The index is fixed at bind time; after a removal, notifyDataSetChanged rebinds cells
			// so each one gets a fresh index.
			picHolder.deleteView.setOnClickListener(new DeleteClickListener(this, index));
		}
	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		if (viewType == 0) {
			View itemView = LayoutInflater.from(this.context)
					.inflate(R.layout.item_grid_add_pic, viewGroup, false);
			return new AddPicHolder(itemView);
		} else {
			View itemView = LayoutInflater.from(this.context)
					.inflate(R.layout.item_grid_image, viewGroup, false);
			PicHolder holder = new PicHolder(itemView);
			holder.imageView = itemView.findViewById(R.id.iv_image);
			holder.deleteView = itemView.findViewById(R.id.iv_delete);
			return holder;
		}
	}
}
