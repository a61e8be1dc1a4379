/*
 * Handles clicks on the alert-dialog buttons that DialogShowListener wires up once SelectDialog's
 * alertDialog is shown. Action 0 launches LoginActivity from the activity held in the dialog's
 * user holder when one is set, then dismisses. Every other action only dismisses alertDialog.
 */
package ui.dialog;

import android.app.Activity;
import android.view.View;

import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.login.LoginActivity;

import app.session.ModeHolder;

public final class DialogActionListener implements View.OnClickListener {
    public final int actionType;
    public final DialogShowListener showListener;

    public DialogActionListener(DialogShowListener dialogShowListener, int actionType) {
        this.actionType = actionType;
        showListener = dialogShowListener;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                SelectDialog selectDialog = showListener.dialog;
                ModeHolder user = selectDialog.user;
                if (user != null) {
                    // user.value is cast to Activity, so any other kind of value throws
                    // ClassCastException here and the dismiss on the next line is never reached.
                    MyApplication.launchActivity((Activity) user.value, LoginActivity.class, null);
                    selectDialog.alertDialog.dismiss();
                } else {
                    selectDialog.alertDialog.dismiss();
                }
                return;
            }
            default: {
                SelectDialog selectDialog = this.showListener.dialog;
                selectDialog.alertDialog.dismiss();
                return;
            }
        }
    }
}
