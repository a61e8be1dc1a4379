/*
 * Removes one picture from the report activity's selected media when its delete icon is tapped,
 * then refreshes the grid. The position is captured when the cell is bound. A null reportHost or a
 * position outside the list ends the click with no change.
 */
package media.picker;

import android.view.View;

import com.soldemex.android.ui.mine.activity.LiveReportActivity;
import mine.ActivityHolder;

import java.util.ArrayList;

public final class DeleteClickListener implements View.OnClickListener {
	public final MediaGridAdapter adapter;
	public final int position;

	public DeleteClickListener(MediaGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		ActivityHolder host = adapter.reportHost;
		if (host == null) {
			return;
		}
		LiveReportActivity activity = host.activity;
		ArrayList selectedMedia = activity.selectedMedia;
		int position = this.position;
		if (position < 0 || position >= selectedMedia.size()) {
			return;
		}
		selectedMedia.remove(position);
		// The uploaded URLs included the removed picture; the next submit uploads the rest again.
		activity.description = "";
		// setItems copies the shortened list and redraws every cell, so rebinding gives each later
		// cell a listener holding its new, shifted position.
		activity.photoAdapter.setItems(selectedMedia);
	}
}
