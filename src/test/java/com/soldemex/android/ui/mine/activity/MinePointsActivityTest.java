/*
 * Tests the points screen, which shows a total in tvPointsValue and a paged list of records under
 * a SmartRefreshLayout. Each test logs in, may earn points through the rule, then builds
 * MinePointsActivity and waits for its first load. The paging test uses reflection to reach into
 * the server's private points map and add records. The failure test points api.base at an
 * unreachable port so that a load-more fails.
 */
package com.soldemex.android.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldemex.android.R;
import com.soldemex.android.ui.login.bean.UserBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mine.LiveApi;

@RunWith(RobolectricTestRunner.class)
public class MinePointsActivityTest {
    @Rule
    public LiveApi api = new LiveApi();

    @Test
    public void totalAndRecordsAreListedAndPaged() throws Exception {
        UserBean user = api.loginByPhone("13800000001");
        // One earning gives a total of 10 and a single record shown as "+10".
        api.earnPoints(user.getToken());
        MinePointsActivity a = Robolectric.buildActivity(MinePointsActivity.class).setup().get();
        TextView total = a.findViewById(R.id.tvPointsValue);
        LiveApi.waitFor(() -> "10".contentEquals(total.getText()) && a.pointsAdapter.data.size() == 1);
        RecyclerView rows = a.findViewById(R.id.rvPointsRecords);
        assertEquals("+10", ((TextView) rows.getChildAt(0).findViewById(R.id.tvRecordValue)).getText().toString());
        assertEquals("答题积分", ((TextView) rows.getChildAt(0).findViewById(R.id.tvRecordTitle)).getText().toString());

        // 24 more records on the server (25 in all): pages of 20, then no more; a refresh starts over.
        java.lang.reflect.Field field = server.ApiServer.class.getDeclaredField("points");
        field.setAccessible(true);
        java.util.List<Object> held = ((java.util.Map<String, java.util.List<Object>>) field.get(api.server)).get("1001");
        // nCopies repeats the first held record 24 times, so the list kept under "1001" holds 25.
        held.addAll(java.util.Collections.nCopies(24, held.get(0)));
        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefreshLayout);
        // Each step waits until the layout is idle, then refreshes (when the size is 20) or loads
        // more. The refresh gives a first page of 20, a load-more adds the last 5 for 25, a second
        // load-more finds nothing and stays at 25, a refresh starts over at 20, and one more
        // load-more gives 25 again.
        for (int size : new int[]{20, 25, 25, 20, 25}) {
            LiveApi.waitFor(() -> refresh.getState() == state.RefreshStatus.None);
            assertTrue(size == 20 ? refresh.autoRefresh() : refresh.autoLoadMore());
            LiveApi.waitFor(() -> refresh.getState() == state.RefreshStatus.None && a.pointsAdapter.data.size() == size);
        }
        // After the last load pageNo is 2, the last page that was fetched.
        assertEquals(2, a.pageNo);
        assertTrue(!refresh.R);
    }

    @Test
    public void noRecordsShowsTheEmptyView() throws Exception {
        api.loginByPhone("13800000001");
        MinePointsActivity a = Robolectric.buildActivity(MinePointsActivity.class).setup().get();
        // The adapter sets emptyLayout once the empty response arrives; the list's single child is
        // that empty view, and the total reads 0.
        LiveApi.waitFor(() -> a.pointsAdapter.emptyLayout != null);
        RecyclerView rows = a.findViewById(R.id.rvPointsRecords);
        assertEquals(1, rows.getChildCount());
        assertEquals("0", ((TextView) a.findViewById(R.id.tvPointsValue)).getText().toString());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        api.earnPoints(api.loginByPhone("13800000001").getToken());
        MinePointsActivity a = Robolectric.buildActivity(MinePointsActivity.class).setup().get();
        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefreshLayout);
        LiveApi.waitFor(() -> refresh.getState() == state.RefreshStatus.None && a.pointsAdapter.data.size() == 1);
        // Port 1 on loopback refuses connections, so the next request fails.
        System.setProperty("api.base", "http://127.0.0.1:1");
        assertTrue(refresh.autoLoadMore());
        LiveApi.waitFor(() -> refresh.getState() == state.RefreshStatus.None);
        // pageNo stays at 1 after the failure, so the next load-more asks for page 2 again.
        assertEquals(1, a.pageNo);
    }
}
