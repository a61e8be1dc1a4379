/*
 * Pairs an action code with the page activity that asked for it; both are fixed at construction.
 */
package wap;

import com.unionpay.UPPayWapActivity;

/** One call from the UnionPay WAP page's script: the action asked for and the page it came from. */
public class WapBridgeHandler {
    public final int action;
    public final UPPayWapActivity activity;

    public WapBridgeHandler(int action, UPPayWapActivity activity) {
        this.action = action;
        this.activity = activity;
    }
}
