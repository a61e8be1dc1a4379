/*
 * Binds one answer option to a row. The label is prefixed by the option's own code, or, when that
 * is empty, by a letter taken from the row position. A rounded background coloured by the selected
 * state shows whether the option is chosen. The public enabled flag is copied in by
 * QuestionAdapter on every bind, and it dims and disables all rows together. dpToPx scales the
 * corner radius and stroke to the screen density.
 */
package app.study.assessment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldemex.android.R;
import com.soldemex.android.ui.study.bean.AssessmentOption;

import app.base.BaseListAdapter;
import text.TextFormatter;

/** 选项适配器 */
public final class OptionAdapter extends BaseListAdapter {

  public OptionAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public final void convert(BaseViewHolder holder, Object o) {
    AssessmentOption item = (AssessmentOption) o;
    TextView tvText = holder.getView(R.id.tvOptionText);
    TextView tvMark = holder.getView(R.id.tvOptionMark);
    View layoutOptionRow = holder.getView(R.id.layoutOptionRow);
    String prefix;
    if (!TextUtils.isEmpty(item.getOptionCode())) {
      prefix = item.getOptionCode().trim() + ".  ";
    } else {
      // Fallback letter from the position: row 0 gives "A.  " and row 2 gives "C.  ".
      prefix = (char) ('A' + holder.getAdapterPosition()) + ".  ";
    }
    tvText.setText(TextFormatter.builder(prefix).append(item.getText()).toString());

    boolean selected = item.isSelected();
    layoutOptionRow.setEnabled(enabled);
    // Disabled rows stay visible but are drawn at 75% opacity.
    layoutOptionRow.setAlpha(enabled ? 1f : 0.75f);
    // A new drawable is built on each bind, so recycled rows never share or keep an old background
    // state.
    GradientDrawable background = new GradientDrawable();
    background.setCornerRadius(dpToPx(8));
    if (selected) {
      tvText.setTextColor(Color.parseColor("#2D8CFF"));
      background.setColor(Color.parseColor("#EEF5FF"));
      background.setStroke(dpToPx(1), Color.parseColor("#B7D3FF"));
      tvMark.setVisibility(View.GONE);
    } else {
      tvText.setTextColor(Color.parseColor("#5B5B5B"));
      background.setColor(Color.parseColor("#F6F6F6"));
      tvMark.setVisibility(View.GONE);
    }
    layoutOptionRow.setBackground(background);
  }

  public boolean enabled;

  public final int dpToPx(int dp) {
    // The result is truncated toward zero: 8dp at density 2.75 is 22.0, which gives 22px, and 1dp
    // at 0.75 gives 0px.
    return (int) (dp * getContext().getResources().getDisplayMetrics().density);
  }
}
