/*
 * Wraps one LiveReportActivity in a final field so it can be handed around as a single object.
 */
package mine;

import com.soldemex.android.ui.mine.activity.LiveReportActivity;

/**
 * 持有 {@link LiveReportActivity} 的强引用。
 */
public final class ActivityHolder {
    public final LiveReportActivity activity;
    public ActivityHolder(LiveReportActivity activity) { this.activity = activity; }
}
