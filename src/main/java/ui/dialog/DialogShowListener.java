/*
 * OnShowListener that refreshViews attaches to SelectDialog's alertDialog. When the dialog
 * appears, it puts a DialogActionListener with action 0 on c(-1). It puts one with action 1 on
 * c(-2), but only if cancelText is set. Those presses then go through DialogActionListener, which
 * holds this listener to reach the dialog.
 */
package ui.dialog;

import android.content.DialogInterface;

import g.AlertDialog;

import java.lang.reflect.Field;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final SelectDialog dialog;

    public DialogShowListener(SelectDialog selectDialog) {
        dialog = selectDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        SelectDialog dialog = this.dialog;
        dialog.alertDialog.c(-1).setOnClickListener(new DialogActionListener(this, 0));
        // This matches refreshViews, which registers the -2 button only when cancelText is
        // non-null.
        if (dialog.cancelText != null) {
            dialog.alertDialog.c(-2).setOnClickListener(new DialogActionListener(this, 1));
        }
        // Any exception from the reflective lookup is caught and printed, so showing the dialog
        // never fails here.
        try {
            Field declaredField = AlertDialog.class.getDeclaredField("f");
            declaredField.setAccessible(true);
            declaredField.get(dialogInterface);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
