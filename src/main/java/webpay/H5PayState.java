/*
 * Mutable state shared by a pay page; openExternalLinks stays true until a caller sets it false.
 */
package webpay;

import android.app.Activity;

/** State of an H5 pay page: its activity, and whether non-http links open in other apps. */
public class H5PayState {
    public final Activity activity;
    public boolean openExternalLinks = true;

    public H5PayState(Activity activity) {
        this.activity = activity;
    }
}
