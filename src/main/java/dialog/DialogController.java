/*
 * Field holder for one dialog. Each button pairs with the message of the same ordinal: firstButton
 * with firstButtonMessage, and so on. The handler and the dialog are shared by all three buttons.
 */
package dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * An alert dialog's three buttons: the message each one sends when tapped, and the handler that
 * is then told (what 1) to dismiss the dialog.
 */
public class DialogController {
    public View firstButton;
    public View secondButton;
    public View thirdButton;
    public Message firstButtonMessage;
    public Message secondButtonMessage;
    public Message thirdButtonMessage;
    public Handler handler;
    public DialogInterface dialog;
}
