/*
 * Click handler for the buttons in SelectDialog's own layout. refreshViews creates it with action
 * 0 for confirm, 1 for cancel and 2 for the center button. Every action sets the dialog's
 * dismissed flag and then dismisses. Action 0 first launches LoginActivity from the activity in
 * user.value, but only when user is set.
 */
package ui.dialog;

import android.app.Activity;
import android.view.View;

import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.login.LoginActivity;

import app.session.ModeHolder;

public final class DialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final SelectDialog dialog;

    public DialogClickListener(SelectDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0:
                SelectDialog dialogSelectDialog = dialog;
                // When user is set, its value must be an Activity, because the cast on the next
                // line throws for anything else.
                ModeHolder user = dialogSelectDialog.user;
                if (user != null) {
                    MyApplication.launchActivity((Activity) user.value, LoginActivity.class, null);
                    dialogSelectDialog.dismissed = true;
                    // This dismisses the inherited dialog field, not alertDialog, which is the one
                    // DialogActionListener dismisses.
                    dialogSelectDialog.dialog.dismiss();
                } else {
                    dialogSelectDialog.dismissed = true;
                    dialogSelectDialog.dialog.dismiss();
                }

                break;
            case 1:
                dialog.dismissed = true;
                dialog.dialog.dismiss();
                break;
            // Action 2 (the center button), and any other value, is handled exactly like cancel.
            default:
                dialog.dismissed = true;
                dialog.dialog.dismiss();
                break;
        }
    }
}
