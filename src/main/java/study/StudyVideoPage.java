/*
 * Runs the study tab as a lazy fragment: createView inflates and binds the views, initView wires
 * the list, adapter and listeners, and initData loads the first page. initView and initData both
 * need the binding from createView. Every course request goes through reload, which reads pageNo
 * and bannerId at call time, and its reply comes back to StudyListCallback type 0, which fills or
 * extends the adapter. onRefresh and onResume reset pageNo to 1 before reloading, onLoadMore
 * advances it, and a title tap sends the column request instead.
 */
package study;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldemex.android.R;

import app.adapter.MultiTypeItemAdapter;
import app.dispatch.MultiListener;
import app.net.api.ApiEndpoints;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import refresh.LoadMoreListener;
import refresh.RefreshListener;
import ui.fragment.LazyFragment;

/**
 * The study tab: the courses of the chosen column from courseListUrl, a page at a time, with pull
 * to refresh and load more. Tapping the title picks another column (bannerListUrl, then
 * SelectColumnDialog mode 0); tapping a course opens PlayVideoActivity (MultiListener 4).
 */
public class StudyVideoPage extends LazyFragment implements RefreshListener, LoadMoreListener, View.OnClickListener {
    public static final int PAGE_SIZE = 10;
    public StudyVideoBinding binding;
    public MultiTypeItemAdapter adapter;
    /** bannerId of the chosen column; "" is 全部. */
    public String bannerId = "";
    /** Page number of the next courseListUrl request, from 1. */
    public int pageNo = 1;
    /** Set when a course opens, so the list is reloaded when the page shows again. */
    public boolean videoOpened;
    /**
     * Set from mActivity in initView; requests, the layout manager and the empty view all use it,
     * so it is null until initView runs.
     */
    public FragmentActivity context;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_study, container, false);
        binding = new StudyVideoBinding(this, root, (TextView) root.findViewById(R.id.tvColumnTitle),
                (SmartRefreshLayout) root.findViewById(R.id.studyRefresh),
                (RecyclerView) root.findViewById(R.id.rvStudy));
        return root;
    }

    @Override
    public final void initView() {
        // This must come first, because the layout manager and every later request read context.
        context = mActivity;
        binding.courseList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MultiTypeItemAdapter(R.layout.item_study_video, 2);
        adapter.onItemClickListener = new MultiListener(4, this);
        binding.courseList.setAdapter(adapter);
        // This page is set as T and passed to B; it implements both RefreshListener and
        // LoadMoreListener.
        binding.refreshLayout.T = this;
        binding.refreshLayout.B(this);
        binding.title.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // Every fresh load starts from page 1, even if an earlier load advanced pageNo.
        pageNo = 1;
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a course: its watched time may have changed.
        if (videoOpened && binding != null) {
            videoOpened = false;
            pageNo = 1;
            reload();
        }
    }

    /** Requests page pageNo of the chosen column. */
    public final void reload() {
        RequestBuilder request = ModeHolder.createGetRequest();
        request.url = ApiEndpoints.courseListUrl;
        // Parameters are read at this moment, so a changed bannerId or pageNo takes effect on the
        // next reload.
        request.addParam(pageNo, "pageNo");
        request.addParam(PAGE_SIZE, "pageSize");
        request.addParam(bannerId, "bannerId");
        request.method = "GET";
        request.buildRequestA().sendRequest(context, new StudyListCallback(this, 0));
    }

    @Override
    public final void onRefresh() {
        pageNo = 1;
        reload();
    }

    @Override
    public final void onLoadMore() {
        // pageNo is advanced before the request; StudyListCallback does not move it back when a
        // later page fails or comes back empty.
        pageNo++;
        reload();
    }

    /** The title: fetches the columns, then StudyListCallback 1 opens the picker. */
    @Override
    public final void onClick(View v) {
        // The view argument is ignored, so any view this page listens to would send the column
        // request; initView registers only the title.
        RequestBuilder request = ModeHolder.createGetRequest();
        request.url = ApiEndpoints.bannerListUrl;
        request.method = "GET";
        request.buildRequestA().sendRequest(context, new StudyListCallback(this, 1));
    }

    /** Clears the list and shows empty_view in it. */
    public final void showEmptyView() {
        adapter.setNewData(null);
        // The empty view is inflated only while the adapter has none, so repeated empty results
        // reuse it.
        if (adapter.emptyLayout == null) {
            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, binding.courseList, false));
        }
    }
}
