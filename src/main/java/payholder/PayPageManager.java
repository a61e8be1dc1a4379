/*
 * Tracks the loading dialog of the pay page and stores the result the page's script reported.
 */
package payholder;

/**
 * The H5 pay page's manager (PayDialogHolder.manager): its loading dialog, and the pay result the
 * page's script reported.
 */
public class PayPageManager {
    public Object loadingDialog;
    public java.util.Map payResult;

    public void dismissDialog() {
        // Only a Dialog that is still showing is dismissed; null or any other object is ignored.
        if (loadingDialog instanceof android.app.Dialog && ((android.app.Dialog) loadingDialog).isShowing()) {
            ((android.app.Dialog) loadingDialog).dismiss();
        }
    }

    public void onPayResult(java.util.Map result) {
        // Dismissing first means the dialog is gone by the time the result is stored.
        dismissDialog();
        payResult = result;
    }
}
