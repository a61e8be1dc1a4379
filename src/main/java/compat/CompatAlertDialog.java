package compat;

import android.content.Context;

import g.i_2;

/**
 * The alert dialog that AlertBuilder makes (the AppCompat AlertDialog role).
 */
public class CompatAlertDialog extends i_2 {

    public CompatAlertDialog(Context context, int theme) {
        super(context, theme);
    }
}
