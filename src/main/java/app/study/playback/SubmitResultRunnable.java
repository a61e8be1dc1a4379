/*
 * Applies a submit-check result on the UI thread: when locked is true, answering is turned off,
 * otherwise submission stays open. In both cases every option's selection is cleared and a toast
 * is shown.
 */
package app.study.playback;

import android.text.TextUtils;

import com.soldemex.android.ui.study.activity.PlayVideoActivity;
import com.soldemex.android.ui.study.bean.AssessmentItem;
import com.soldemex.android.ui.study.bean.AssessmentOption;

import util.ToastUtils;

import java.util.List;

public final class SubmitResultRunnable implements Runnable {
    public final PlaybackCallback owner;
    /**
     * Carries mode 5's valid flag: true marks the assessment answered and disables the adapter,
     * and false keeps answering open.
     */
    public final boolean locked;
    public final String message;

    public SubmitResultRunnable(PlaybackCallback owner, boolean locked, String message) {
        this.owner = owner;
        this.locked = locked;
        this.message = message;
    }

    @Override
    public final void run() {
        PlayVideoActivity host = owner.activity;
        host.answered = locked;
        host.submitEnabled = !locked;
        if (host.assessmentAdapter != null) {
            host.assessmentAdapter.enabled = !locked;
            host.assessmentAdapter.notifyDataSetChanged();
            host.assessmentAdapter.notifyDataSetChanged();
            if (host.assessmentAdapter != null) {
                // Selections are cleared for both outcomes, so a retry starts with no options
                // chosen.
                List<AssessmentItem> list = host.assessmentAdapter.data;
                if (list != null) {
                    for (AssessmentItem item : list) {
                        if (item == null || item.getOptions() == null) {
                            continue;
                        }
                        for (AssessmentOption option : item.getOptions()) {
                            if (option != null) {
                                option.setSelected(false);
                            }
                        }
                    }
                }
            }
            host.assessmentAdapter.notifyDataSetChanged();
        }
        host.setSubmitEnabled(!locked);
        // A non-empty server message wins; otherwise one of two fixed success tips is chosen by
        // locked, one for a locked and one for an open assessment.
        if (TextUtils.isEmpty(message)) {
            String tip = locked ? "提交成功，答题已锁定" : "提交成功，可继续作答";
            ToastUtils.show(host, tip);
        } else {
            ToastUtils.show(host, message);
        }
    }
}
