/*
 * Holds a content view and title text for a RecyclerHolder row; both fields start null.
 */
package media.picker;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerHolder;

public final class TextHolder extends RecyclerHolder {
	public View contentView;
	public TextView titleView;

	public TextHolder(View contentView) {
		super(contentView);
	}
}
