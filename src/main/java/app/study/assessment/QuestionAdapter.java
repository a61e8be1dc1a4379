/*
 * Binds each assessment question as a type label, a numbered title and a nested option list.
 * qtType 1, 2 or 3 picks the label and colour, and any other value falls back to the multi flag.
 * Each recycled row keeps its inner layout manager and OptionAdapter across binds. On every bind
 * the option adapter gets the current enabled flag, a fresh click handler for this question and a
 * copy of the options. Set enabled before refreshing so that it reaches the option rows.
 */
package app.study.assessment;

import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldemex.android.R;
import com.soldemex.android.ui.study.bean.AssessmentItem;
import com.soldemex.android.ui.study.bean.AssessmentOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.base.BaseListAdapter;

/** 题目适配器 */
public final class QuestionAdapter extends BaseListAdapter {

  public QuestionAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  public final void convert(BaseViewHolder holder, Object o) {
    AssessmentItem item = (AssessmentItem) o;
    String typeText;
    switch (item.getQtType()) {
      case 1:
        typeText = "单选";
        break;
      case 2:
        typeText = "多选";
        break;
      case 3:
        typeText = "判断";
        break;
      default:
        if (item.isMulti()) {
          typeText = "多选";
        } else {
          typeText = "单选";
        }
        break;
    }
    holder.setText(R.id.tvQuestionType, typeText);
    holder.getView(R.id.tvQuestionType).setBackgroundColor(getQuestionTypeColor(item));
    // Numbering is 1-based: position 0 is shown as "1、".
    holder.setText(
        R.id.tvQuestionContent, (holder.getAdapterPosition() + 1) + "、" + item.getQtTitle());

    RecyclerView rvOptions = holder.getView(R.id.rvOptions);
    // The layout manager is set only once per recycled view, and nested scrolling is turned off so
    // the inner list does not scroll on its own.
    if (rvOptions.getLayoutManager() == null) {
      rvOptions.setLayoutManager(new LinearLayoutManager(getContext()));
      rvOptions.setNestedScrollingEnabled(false);
    }

    RecyclerView.Adapter<?> adapter = rvOptions.getAdapter();
    OptionAdapter optionAdapter;
    if (adapter instanceof OptionAdapter) {
      optionAdapter = (OptionAdapter) adapter;
    } else {
      optionAdapter = new OptionAdapter(R.layout.item_assessment_option);
      rvOptions.setAdapter(optionAdapter);
    }
    optionAdapter.enabled = enabled;
    // The handler is replaced on each bind because a recycled row may now show another question; a
    // stale handler would change the previous question's options.
    optionAdapter.onItemClickListener = new OptionClickHandler(this, item, optionAdapter);
    Collection<AssessmentOption> options = item.getOptions();
    List data = optionAdapter.data;
    // A null or empty options list leaves the option adapter empty.
    if (options != data) {
      data.clear();
      if (options != null && !options.isEmpty()) {
        optionAdapter.data.addAll(options);
      }
    } else if (options != null && !options.isEmpty()) {
      // Same list instance as the adapter's data: copy before clearing.
      ArrayList<AssessmentOption> copy = new ArrayList<>(options);
      optionAdapter.data.clear();
      optionAdapter.data.addAll(copy);
    } else {
      optionAdapter.data.clear();
    }
    optionAdapter.notifyDataSetChanged();
  }

  /**
   * Follows the same type rules as the label: blue for multi-choice, orange for type 3 and green
   * for single choice.
   */
  private int getQuestionTypeColor(AssessmentItem item) {
    switch (item.getQtType()) {
      case 2:
        return Color.parseColor("#2D8CFF");
      case 3:
        return Color.parseColor("#F39C12");
      case 1:
        return Color.parseColor("#20B15A");
      default:
        return item.isMulti() ? Color.parseColor("#2D8CFF") : Color.parseColor("#20B15A");
    }
  }

  /**
   * OptionClickHandler reads this at tap time, and convert copies it into each OptionAdapter.
   */
  public boolean enabled;
}
