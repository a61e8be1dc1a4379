/*
 * Plain holder with one public ImageView reference, set and read directly.
 */
package app.view.holder;

import android.widget.ImageView;

public final class ImageViewHolder {
  public ImageView icon;
}
