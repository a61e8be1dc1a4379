/*
 * Binds each TabNameBean to its row: the banner name as text, and a colour picked from the bean's
 * selection flag.
 */
package column;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldemex.android.R;
import com.soldemex.android.ui.study.bean.TabNameBean;

import app.base.BaseListAdapter;

/**
 * Rows of the study column picker: the column name, in the theme colour when selected.
 */
public final class TabAdapter extends BaseListAdapter {

    public TabAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        TabNameBean tab = (TabNameBean) item;
        holder.setText(R.id.tvColumnName, tab.getBannerName());
        TextView name = holder.getView(R.id.tvColumnName);
        // Both branches set a colour, so a recycled row never keeps the previous row's highlight.
        name.setTextColor(getContext().getColor(tab.isSelect() ? R.color.theme : R.color.black));
    }
}
