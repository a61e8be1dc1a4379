/*
 * CheckBox subclass that only forwards the two-argument constructor and adds nothing of its own
 * here.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A check box whose button tint can be set (the AppCompat check box role); ThemeCheckBox tints it
 * from the theme.
 */
public class TintableCheckBox extends CheckBox {

    public TintableCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
