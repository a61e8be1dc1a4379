/*
 * Platform AlertDialog that is fully set up in its constructor, so callers only create and show
 * it.
 */
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The H5 pay page's notice: shows a message with a "确定" button that closes it. */
public class NoticeDialog extends AlertDialog {
    public NoticeDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // The positive button only dismisses the dialog; nothing else is told of the tap.
        setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> dialog.dismiss());
    }
}
