/*
 * Receives the two kinds of points replies for MinePointsActivity, chosen by type: 0 fills the
 * balance text, and any other value pages the records list. Records handling keys off the
 * activity's pageNo, which PointsRefreshListener sets before the request, so page 1 replaces the
 * list and later pages append to it. Each branch first checks the binding (and, for records, the
 * adapter) and does nothing while they are null.
 */
package mine;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.soldemex.android.ui.mine.activity.MinePointsActivity;
import com.soldemex.android.ui.mine.bean.PointsRecord;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.util2.AppUtils;

import app.callback.HttpCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** type 0：积分余额；其他：积分记录分页。 */
public final class PointsRequestCallback extends HttpCallback {
    public final int type;
    public final MinePointsActivity activity;

    public PointsRequestCallback(MinePointsActivity activity, int type) { this.type = type; this.activity = activity; }

    @Override public final void onError(int code, String msg) {
        // On error the balance shows 0. For records, page 1 shows the empty view, and later pages
        // keep the existing list and step pageNo back, so the next load-more asks for that page
        // again.
        switch (this.type) {
            case 0:
                if (activity.binding != null) ((TextView) activity.binding.totalPointsText).setText("0");
                break;
            default: {
                MinePointsActivity act = activity;
                if (act.binding == null || act.pointsAdapter == null) return;
                if (act.pageNo == 1) { MinePointsActivity.showEmptyView(act); ((SmartRefreshLayout) act.binding.refreshLayout).r(0, false); }
                else { act.pageNo--; ((SmartRefreshLayout) act.binding.refreshLayout).o(0, false, false); }
                break;
            }
        }
    }

    /**
     * Mirrors onError, so a network failure and a server error leave the screen in the same state.
     */
    @Override public final void onFailure(IOException e) {
        switch (this.type) {
            case 0:
                if (activity.binding != null) ((TextView) activity.binding.totalPointsText).setText("0");
                break;
            default: {
                MinePointsActivity act = activity;
                if (act.binding == null || act.pointsAdapter == null) return;
                if (act.pageNo == 1) { MinePointsActivity.showEmptyView(act); ((SmartRefreshLayout) act.binding.refreshLayout).r(0, false); }
                else { act.pageNo--; ((SmartRefreshLayout) act.binding.refreshLayout).o(0, false, false); }
                break;
            }
        }
    }

    @Override public final void onSuccess(Object result, String message) {
        switch (this.type) {
            case 0:
                if (result != null && activity.binding != null) {
                    // The result's string form is parsed with fastjson; a missing or empty
                    // totalScoreBalance is shown as 0.
                    String total = JSON.parseObject(String.valueOf(result)).getString("totalScoreBalance");
                    ((TextView) activity.binding.totalPointsText).setText(TextUtils.isEmpty(total) ? "0" : total);
                }
                break;
            default: {
                MinePointsActivity act = activity;
                if (act.binding == null || act.pointsAdapter == null) return;
                // The records array is taken out of the page object and parsed as PointsRecord; a
                // null parse becomes an empty list so the size checks below stay valid.
                String recordsJson = JSON.parseObject(String.valueOf(result)).getString("records");
                List<PointsRecord> records = AppUtils.parseJsonArray(recordsJson, PointsRecord.class);
                if (records == null) records = new ArrayList<>();
                // Page 1 with no records shows the empty view and leaves the adapter's data as it
                // is; a later page with no records keeps the list and only signals the refresh
                // layout.
                if (act.pageNo == 1) {
                    if (records.size() > 0) { act.pointsAdapter.setNewData(records); }
                    else { MinePointsActivity.showEmptyView(act); }
                    ((SmartRefreshLayout) act.binding.refreshLayout).q();
                } else {
                    if (records.size() > 0) { act.pointsAdapter.addData(records); ((SmartRefreshLayout) act.binding.refreshLayout).n(); }
                    else { ((SmartRefreshLayout) act.binding.refreshLayout).p(); }
                }
                break;
            }
        }
    }

}
