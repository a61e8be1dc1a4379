/*
 * Set once in the constructor; nothing checks whether view is null.
 */
package app.view;

import android.widget.TextView;

/**
 * Holds the text view a ModeHolder (kind 11) acts on.
 */
public final class TextViewTarget {
    public final TextView view;

    public TextViewTarget(TextView view) {
        this.view = view;
    }
}
