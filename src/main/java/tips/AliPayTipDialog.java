/*
 * Lazily created single instance that records the latest message and shows it as a short toast.
 */
package tips;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows a pay result's message on the pay page (the SDK's result tip); one shared instance. */
public final class AliPayTipDialog {
    private static AliPayTipDialog instance;
    public String lastMessage;

    /**
     * synchronized, so two threads calling it first cannot create two instances.
     */
    public static synchronized AliPayTipDialog getInstance() {
        if (instance == null) instance = new AliPayTipDialog();
        return instance;
    }

    public void show(Activity activity, String message) {
        // The message is stored even when nothing is shown, as with a null activity or empty text.
        lastMessage = message;
        if (activity != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
