/*
 * Dialog subclass that only passes its context and theme on to g.AlertDialog, where all the
 * behaviour lives.
 */
package compat;

import android.content.Context;

import g.AlertDialog;

/**
 * The alert dialog that AlertBuilder makes (the AppCompat AlertDialog role).
 */
public class CompatAlertDialog extends AlertDialog {

    public CompatAlertDialog(Context context, int theme) {
        super(context, theme);
    }
}
