package com.soldemex.android.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldemex.android.R;
import com.soldemex.android.ui.login.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mine.LiveApi;

@RunWith(RobolectricTestRunner.class)
public class MinePointsActivityTest {
    LiveApi api;

    @Before
    public void setUp() throws Exception {
        api = new LiveApi();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void totalAndRecordsAreListedAndPaged() throws Exception {
        UserBean user = api.loginByPhone("13800000001");
        api.earnPoints(user.getToken());
        MinePointsActivity a = Robolectric.buildActivity(MinePointsActivity.class).setup().get();
        TextView total = a.findViewById(R.id.tvPointsValue);
        LiveApi.waitFor(() -> "10".contentEquals(total.getText()) && a.pointsAdapter.data.size() == 1);
        RecyclerView rows = a.findViewById(R.id.rvPointsRecords);
        assertEquals("+10", ((TextView) rows.getChildAt(0).findViewById(R.id.tvRecordValue)).getText().toString());
        assertEquals("答题积分", ((TextView) rows.getChildAt(0).findViewById(R.id.tvRecordTitle)).getText().toString());

        SmartRefreshLayout refresh = a.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoLoadMore());
        LiveApi.waitFor(() -> refresh.R);
        assertEquals(2, a.pageNo);
        assertEquals(1, a.pointsAdapter.data.size());

        LiveApi.waitFor(refresh::autoRefresh);
        LiveApi.waitFor(() -> a.pageNo == 1 && refresh.getState() == state.RefreshStatus.None);
        assertEquals(1, a.pointsAdapter.data.size());
    }

    @Test
    public void noRecordsShowsTheEmptyView() throws Exception {
        api.loginByPhone("13800000001");
        MinePointsActivity a = Robolectric.buildActivity(MinePointsActivity.class).setup().get();
        LiveApi.waitFor(() -> a.pointsAdapter.emptyLayout != null);
        RecyclerView rows = a.findViewById(R.id.rvPointsRecords);
        assertEquals(1, rows.getChildCount());
        assertEquals("0", ((TextView) a.findViewById(R.id.tvPointsValue)).getText().toString());
    }
}
