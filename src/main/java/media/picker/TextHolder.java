package media.picker;

import android.view.View;
import android.widget.TextView;

import recycler.BaseItemHolder;

/**
 * The constructor does not assign these fields. The caller fills them after creation.
 */
public final class TextHolder extends BaseItemHolder {
	public View contentView;
	public TextView titleView;

	public TextHolder(View contentView) {
		super(contentView);
	}
}
