/*
 * Feeds the points list's paging gestures into MinePointsActivity. Load-more raises pageNo by one
 * and refresh resets it to 1, and both then call loadRecords, which reads the new pageNo.
 */
package mine;

import com.soldemex.android.ui.mine.activity.MinePointsActivity;

import refresh.LoadMoreListener;

import refresh.RefreshListener;

/** 积分记录的加载更多 / 下拉刷新 */
public final class PointsRefreshListener implements LoadMoreListener, RefreshListener {
    public final MinePointsActivity activity;
    public PointsRefreshListener(MinePointsActivity activity) { this.activity = activity; }
    @Override public void onLoadMore() { activity.pageNo++; activity.loadRecords(); }
    @Override public void onRefresh() { activity.pageNo = 1; activity.loadRecords(); }
}
