/*
 * Click handler for a mode 1 HintDialog. Mode 0 calls onLeftClick. Any other mode reads the
 * EditText held in dialog.content, trims it, and either shows a toast prompt when it is empty or
 * passes the text to onConfirm. In both cases the dialog stays open unless the listener dismisses
 * it.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;

import app.callback.HttpCallback;
import util.ToastUtils;

public final class InputDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final HintDialog dialog;

    public InputDialogClickListener(HintDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((InputDialogListener) this.dialog.listener).onLeftClick();
                return;
            default:
                try {
                    if (false) {
                        throw (UnsupportedEncodingException) null;
                    }
                    // Trimming turns whitespace-only input into an empty string before the check.
                    // For example, "  Bob " becomes "Bob".
                    String input = ((EditText) this.dialog.content).getText().toString().trim();
                    // On empty input, the listener is not called.
                    if (HttpCallback.isEmpty(input)) {
                        ToastUtils.show(this.dialog.context, "请输入修改内容");
                    } else {
                        ((InputDialogListener) this.dialog.listener).onConfirm(input);
                    }
                    return;
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
