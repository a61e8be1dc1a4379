/*
 * Binds each UserBean to a row label built from its department and user name, and highlights the
 * row that selectedId matches.
 */
package column;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldemex.android.R;
import com.soldemex.android.ui.login.bean.UserBean;

import app.base.BaseListAdapter;

/**
 * Rows of the department-account picker: department and user name. The row whose department is
 * selectedId shows in the theme colour.
 */
public final class UserAdapter extends BaseListAdapter {
    public String selectedId;

    public UserAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        UserBean user = (UserBean) item;
        String name = user.getDeptName();
        if (!TextUtils.isEmpty(user.getUserName())) {
            // Example: department D with user u gives "D  u", with two spaces between them; an
            // empty user name leaves just D.
            name = name + "  " + user.getUserName();
        }
        holder.setText(R.id.tvColumnName, name);
        TextView text = holder.getView(R.id.tvColumnName);
        // selectedId is compared with the department name, not a user id; a null selectedId
        // selects no row.
        boolean selected = selectedId != null && selectedId.equals(user.getDeptName());
        text.setTextColor(getContext().getColor(selected ? R.color.theme : R.color.black));
    }
}
