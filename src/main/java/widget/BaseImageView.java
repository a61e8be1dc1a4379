/*
 * ImageView subclass that only forwards the three-argument constructor; it adds no drawing or
 * state here.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Base of the app's image views (the AppCompat image view role); CircleImageView draws on it.
 */
public class BaseImageView extends ImageView {

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
