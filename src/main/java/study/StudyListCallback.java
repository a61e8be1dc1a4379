/*
 * Handles the replies to the study page's two requests, chosen by type: type 0 parses a page of
 * courses and fills or extends the adapter, and type 1 parses the columns and opens the column
 * picker. Every path first checks the page's binding, so replies that arrive while it is null do
 * nothing.
 */
package study;

import com.alibaba.fastjson.JSON;
import com.soldemex.android.R;
import com.soldemex.android.ui.study.bean.StudyVideoBean;
import com.soldemex.android.ui.study.bean.TabNameBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.callback.HttpCallback;
import app.ui.SelectColumnDialog;
import app.util2.AppUtils;
import mine.DialogHandler;

/**
 * Answers of the study page: type 0 a page of courses ({"records": [...]}), type 1 the columns
 * (an array of TabNameBean), which open the column picker.
 */
public final class StudyListCallback extends HttpCallback {
    public final StudyVideoPage page;
    public final int type;

    public StudyListCallback(StudyVideoPage page, int type) {
        this.page = page;
        this.type = type;
    }

    @Override
    public final void onSuccess(Object data, String msg) {
        if (page.binding == null) {
            return;
        }
        if (type == 1) {
            List tabs = AppUtils.parseJsonArray(data == null ? null : String.valueOf(data), TabNameBean.class);
            SelectColumnDialog dialog = new SelectColumnDialog(page.context, R.style.BottomDialogStyle, 0);
            dialog.activity = page.context;
            // tabs may be null, for a null reply among other cases, and the picker then gets an
            // empty list.
            dialog.tabs = tabs == null ? new ArrayList() : new ArrayList(tabs);
            dialog.selectedId = page.bannerId;
            dialog.extra = new DialogHandler(8, page.binding, dialog);
            dialog.show();
            return;
        }
        // A null reply skips parsing and is treated as an empty page.
        List records = data == null ? null
                : AppUtils.parseJsonArray(JSON.parseObject(String.valueOf(data)).getString("records"), StudyVideoBean.class);
        if (records == null) {
            records = new ArrayList();
        }
        // On page 1 the list is replaced or shown empty, and q is called either way; on a later
        // page an empty reply calls p and leaves pageNo where onLoadMore put it, while records are
        // appended and n is called, e.g. page 3 adds after the first twenty.
        if (page.pageNo == 1) {
            if (records.isEmpty()) {
                page.showEmptyView();
            } else {
                page.adapter.setNewData(records);
            }
            page.binding.refreshLayout.q();
        } else if (records.isEmpty()) {
            page.binding.refreshLayout.p();
        } else {
            page.adapter.addData(records);
            page.binding.refreshLayout.n();
        }
    }

    @Override
    public final void onError(int code, String msg) {
        // Errors on the column request are ignored, so a failed title tap shows nothing.
        if (page.binding == null || type == 1) {
            return;
        }
        // A failed first page clears the list to the empty view, while a failed later page keeps
        // what is already shown.
        if (page.pageNo == 1) {
            page.showEmptyView();
            page.binding.refreshLayout.r(0, false);
        } else {
            page.binding.refreshLayout.o(0, false, false);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // Transport failures take the same path as a server error with code 0.
        onError(0, e.getMessage());
    }
}
