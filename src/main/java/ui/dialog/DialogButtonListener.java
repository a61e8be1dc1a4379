/*
 * Dialog button listener that stores the index SelectDialog gives it: 0 for the confirm button and
 * 1 for the cancel button.
 */
package ui.dialog;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; onClick switches on this index, not on the which argument.
     */
    public final int buttonIndex;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (buttonIndex) {

        }
    }

    private final void onPositive(DialogInterface dialogInterface, int n) {
    }

    private final void onNegative(DialogInterface dialogInterface, int n) {
    }

    public DialogButtonListener(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }
}
