/*
 * Holds the views of a simple titled page so code can reach them by field instead of by lookup;
 * kind records which layout they came from.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Views of a page with a back icon, a title and one content view, built by hand: kind 7 is
 * activity_complaint_feedback (the content is the category list), kind 6 actiivty_rich_text (the
 * content is the article text).
 */
public final class ComplaintFeedbackBinding {
    public final LinearLayout root;
    public final View ivBack;
    public final View rvComplaintTypes, contentView;
    public final View tvTitle;
    public final int kind;

    public ComplaintFeedbackBinding(LinearLayout root, View ivBack, View content, View tvTitle, int kind) {
        this.root = root;
        this.ivBack = ivBack;
        // Both names point at the one content view, so code for either kind reads it by the name
        // it expects.
        this.rvComplaintTypes = this.contentView = content;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }
}
