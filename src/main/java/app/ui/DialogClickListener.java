/*
 * Click handler for a HintDialog's two buttons. Mode 0 forwards to onLeftClick, and any other mode
 * forwards to onRightClick. dialog.listener must be a HintDialogListener by the time of the click:
 * null throws NullPointerException and another type throws ClassCastException.
 */
package app.ui;

import android.view.View;

import java.io.UnsupportedEncodingException;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final HintDialog dialog;

    public DialogClickListener(HintDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((HintDialogListener) this.dialog.listener).onLeftClick();
                return;
            default:
                try {
                    if (false) {
                        throw (UnsupportedEncodingException) null;
                    }
                    ((HintDialogListener) this.dialog.listener).onRightClick();
                    return;
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
