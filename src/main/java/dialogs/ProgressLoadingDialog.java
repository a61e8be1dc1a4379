/*
 * ProgressDialog preset with its message and touch behaviour; callers only show and dismiss it.
 */
package dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/** The H5 pay page's loading spinner. */
public class ProgressLoadingDialog extends ProgressDialog {
    public ProgressLoadingDialog(Context context) {
        super(context);
        setMessage("加载中...");
        // Taps outside the dialog no longer close it; the back key still can, since the dialog
        // stays cancelable.
        setCanceledOnTouchOutside(false);
    }
}
