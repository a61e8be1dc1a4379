/*
 * Plain holder with one public TextView reference, set and read directly.
 */
package app.view.holder;

import android.widget.TextView;

public final class TextViewHolder {
  public TextView text;
}
