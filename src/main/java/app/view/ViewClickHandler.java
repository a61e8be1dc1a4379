package app.view;

import android.widget.TextView;

/**
 * Holds the text view a ModeHolder (kind 11) acts on.
 */
public final class ViewClickHandler {
    public final TextView view;

    public ViewClickHandler(TextView view) {
        this.view = view;
    }
}
