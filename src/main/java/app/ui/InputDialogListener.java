/*
 * Callbacks for a mode 1 HintDialog: the left button, and confirmation with trimmed non-empty
 * text.
 */
package app.ui;

public interface InputDialogListener {
    void onLeftClick();

    void onConfirm(String text);
}
