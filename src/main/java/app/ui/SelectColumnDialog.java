/*
 * onCreate builds the list in a single pass. It inflates the layout, sizes the window, adds a
 * divider and a vertical layout manager to the RecyclerView, then creates an adapter and gives it
 * tabs. Selection is shown in one of two ways: mode 0 marks matching TabNameBean items through
 * setSelect, while other modes hand selectedId to UserAdapter. Item clicks go to a MultiListener
 * built with this dialog, using code 8 in mode 0 and 9 otherwise. tabs is modified in place, so a
 * list the caller assigned gets the leading entry too.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldemex.android.R;
import com.soldemex.android.ui.study.bean.TabNameBean;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseListAdapter;
import app.dispatch.MultiListener;
import column.TabAdapter;
import column.UserAdapter;
import decoration.DividerDecoration;
import display.ScreenUtils;

/**
 * A full-width bottom list for picking a column. Mode 0 uses TabAdapter with a leading "全部" entry,
 * and other modes use UserAdapter. activity serves as the Context and must be set before
 * showing. tabs and selectedId may be null.
 */
public final class SelectColumnDialog extends Dialog {
    public final int mode;
    /**
     * Created in onCreate, so it is null until the dialog is first shown.
     */
    public BaseListAdapter adapter;
    /**
     * In mode 0, null is treated as "", which matches the leading entry's id. Other modes pass it
     * to UserAdapter unchanged.
     */
    public String selectedId;
    /**
     * Mode 0 casts it to ArrayList and its items to TabNameBean, so any other list type throws
     * ClassCastException there.
     */
    public List tabs;
    public FragmentActivity activity;
    public Object extra;

    public SelectColumnDialog(Context context, int themeResId, int mode) {
        super(context, themeResId);
        this.mode = mode;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        switch (this.mode) {
            case 0:
                int i = 0;
                super.onCreate(bundle);
                setContentView(R.layout.dialog_select_column);
                Context context = this.activity;
                Window window = getWindow();
                // When getWindow returns null, onCreate ends after setContentView, and adapter
                // stays null.
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = ScreenUtils.getScreenWidth(context);
                    window.setAttributes(attributes);
                    setCanceledOnTouchOutside(true);
                    setCancelable(true);
                    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvList);
                    // The unit is pixels, so the divider is 24 raw pixels on every screen density.
                    int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 24.0f, context.getResources().getDisplayMetrics());
                    // Context.getColor requires API level 23 or higher.
                    int color = context.getColor(R.color.color_line_f4f4f4);
                    DividerDecoration decoration = new DividerDecoration();
                    decoration.size = applyDimension;
                    decoration.offset = 0;
                    decoration.drawable = new ColorDrawable(color);
                    recyclerView.addItemDecoration(decoration);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    BaseListAdapter columnAdapter = new TabAdapter(R.layout.item_select_column);
                    this.adapter = columnAdapter;
                    recyclerView.setAdapter(columnAdapter);
                    if ((ArrayList) this.tabs == null) {
                        this.tabs = new ArrayList();
                    }
                    // Inserts the leading entry only when the list is empty or its first id isn't
                    // "", so showing again with the same list adds no second entry. For example,
                    // [A("5")] becomes [all(""), A], and [all(""), A] is left as is. A null first
                    // id also triggers the insert.
                    if (((ArrayList) this.tabs).isEmpty() || !"".equals(((TabNameBean) ((ArrayList) this.tabs).get(0)).getBannerId())) {
                        TabNameBean tabNameBean = new TabNameBean();
                        tabNameBean.setBannerName("全部");
                        tabNameBean.setBannerId("");
                        ((ArrayList) this.tabs).add(0, tabNameBean);
                    }
                    String str = this.selectedId;
                    // For example, selectedId "5" with [all(""), A("5")] marks only A, while a
                    // null selectedId marks only the leading entry.
                    if (str == null) {
                        str = "";
                    }
                    // The loop only sets select to true and never clears it, so items marked
                    // earlier stay marked, and several items with the same id are all marked.
                    while (true) {
                        if (i >= ((ArrayList) this.tabs).size()) {
                            break;
                        }
                        TabNameBean tabNameBean2 = (TabNameBean) ((ArrayList) this.tabs).get(i);
                        if (tabNameBean2 != null && str.equals(tabNameBean2.getBannerId())) {
                            tabNameBean2.setSelect(true);
                        }
                        i++;
                    }
                    ((TabAdapter) this.adapter).setNewData((ArrayList) this.tabs);
                    ((TabAdapter) this.adapter).onItemClickListener = new MultiListener(8, this);
                    return;
                }
                // Reached only when getWindow returned null.
                return;
            default:
                super.onCreate(bundle);
                setContentView(R.layout.dialog_select_column);
                Context context2 = this.activity;
                Window window2 = getWindow();
                if (window2 != null) {
                    window2.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attributes2 = window2.getAttributes();
                    attributes2.width = ScreenUtils.getScreenWidth(context2);
                    window2.setAttributes(attributes2);
                    setCanceledOnTouchOutside(true);
                    setCancelable(true);
                    RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.rvList);
                    int applyDimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 24.0f, context2.getResources().getDisplayMetrics());
                    int color2 = context2.getColor(R.color.color_line_f4f4f4);
                    DividerDecoration decoration2 = new DividerDecoration();
                    decoration2.size = applyDimension2;
                    decoration2.offset = 0;
                    decoration2.drawable = new ColorDrawable(color2);
                    recyclerView2.addItemDecoration(decoration2);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context2);
                    linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView2.setLayoutManager(linearLayoutManager2);
                    BaseListAdapter columnAdapter2 = new UserAdapter(R.layout.item_select_column);
                    this.adapter = columnAdapter2;
                    recyclerView2.setAdapter(columnAdapter2);
                    // This mode neither casts the list nor inserts a leading entry. The items go
                    // to UserAdapter as they are.
                    if (this.tabs == null) {
                        this.tabs = new ArrayList();
                    }
                    ((UserAdapter) this.adapter).setNewData(this.tabs);
                    // selectedId is set after setNewData. notifyDataSetChanged then rebinds the
                    // rows so they reflect it.
                    UserAdapter userAdapter = (UserAdapter) this.adapter;
                    userAdapter.selectedId = this.selectedId;
                    userAdapter.notifyDataSetChanged();
                    ((UserAdapter) this.adapter).onItemClickListener = new MultiListener(9, this);
                    // Reached after the list is bound. A null window skips to the return below.
                    return;
                }
                return;
        }
    }
}
