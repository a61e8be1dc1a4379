/*
 * Callbacks for the left and right buttons of a mode 0 HintDialog.
 */
package app.ui;

public interface HintDialogListener {
    void onLeftClick();

    void onRightClick();
}
