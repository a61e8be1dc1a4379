/*
 * Handles a tap on one option of one question, with a separate instance bound per question by
 * QuestionAdapter. While the question list is disabled it only shows a toast, and it ignores
 * positions outside the option list. Multi-choice questions toggle the tapped option, while the
 * other types make it the only selected option. It then redraws the option list.
 */
package app.study.assessment;

import com.soldemex.android.ui.study.bean.AssessmentItem;
import com.soldemex.android.ui.study.bean.AssessmentOption;

import listener.ClickListener;
import util.ToastUtils;

import java.util.List;

/**
 * 单个题目的选项点击处理。
 */
public final class OptionClickHandler implements ClickListener {
    public final QuestionAdapter questionAdapter;
    public final AssessmentItem question;
    public final OptionAdapter optionAdapter;

    public OptionClickHandler(QuestionAdapter questionAdapter, AssessmentItem question,
                              OptionAdapter optionAdapter) {
        this.questionAdapter = questionAdapter;
        this.question = question;
        this.optionAdapter = optionAdapter;
    }

    @Override
    public final void onItemClick(int position) {
        // The flag is read at tap time, so enabling the QuestionAdapter takes effect without
        // rebinding.
        if (!questionAdapter.enabled) {
            ToastUtils.show(questionAdapter.getContext(), "请先完整观看视频后再答题");
            return;
        }
        List<AssessmentOption> options = question.getOptions();
        if (options == null || position < 0 || position >= options.size()) {
            return;
        }
        // For type 2 or the multi flag, tapping index 1 twice selects it and then clears it. For
        // single choice with three options, tapping index 1 leaves only index 1 selected.
        if (question.getQtType() == 2 || question.isMulti()) {
            AssessmentOption option = options.get(position);
            option.setSelected(!option.isSelected());
        } else {
            for (int i = 0; i < options.size(); i++) {
                options.get(i).setSelected(i == position);
            }
        }
        optionAdapter.notifyDataSetChanged();
    }
}
