/*
 * Lazily loaded fragment that hosts a vertical video pager and fetches the video list 20 items per
 * request. createView inflates the layout and stores the pager in a binding. initData reads that
 * binding, so it needs createView to have run first. initView requests page 1, and PagerCallback
 * kind 0 raises pageNo and calls loadVideos again when the last page is selected. Resume and hide
 * events update VideoGoodsFragment's static resumed flag and pause or resume the currently visible
 * video page.
 */
package app.session;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.pager.BeanPagerAdapter;
import app.net.api.ApiEndpoints;
import app.request.MultiHandler;
import app.request.RequestBuilder;

import com.soldemex.android.R;
import com.soldemex.android.widget.VerticalViewPager;

import common.ViewFinder;

import callback.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import ui.fragment.LazyFragment;

public class VideoPagerFragment extends LazyFragment {
    public MultiHandler binding;
    public BeanPagerAdapter adapter;
    /**
     * pageNo starts at 1 and is only ever increased, by PagerCallback, before each further
     * request.
     */
    public int pageNo = 1;
    /**
     * PagerCallback compares the selected position with this list's size to decide when the end
     * has been reached.
     */
    public final ArrayList pageViews = new ArrayList();
    public List videos;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        VerticalViewPager viewPager = (VerticalViewPager) ViewFinder.find(view, R.id.vp_video);
        if (viewPager != null) {
            LinearLayout root = (LinearLayout) view;
            this.binding = new MultiHandler(16, root, viewPager);
            return root;
        }
        // If the layout lacks vp_video, an error naming that resource is built and null is
        // returned instead of a view.
        StringBuilder message = new StringBuilder("Missing required view with ID: ");
        message.append(view.getResources().getResourceName(R.id.vp_video));
        com.google.gson.a_2.p(message.toString());
        return null;
    }

    @Override
    public final void initData() {
        ((VerticalViewPager) this.binding.extra).setOnPageChangeListener(new PagerCallback(0, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 视频页只在本页面可见时开始播放
        VideoGoodsFragment.resumed = true;
    }

    /** 切到其他 tab 时暂停可见的视频，切回时继续播放。 */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The flag stays the inverse of hidden, so hiding the tab clears it and showing it sets it
        // again.
        VideoGoodsFragment.resumed = !hidden;
        VideoGoodsFragment page = VideoGoodsFragment.visibleFragment;
        // With no video page visible yet, only the flag changes.
        if (page == null) {
            return;
        }
        if (hidden) {
            page.pausePlay();
        } else {
            page.resumePlay();
        }
    }

    @Override
    public final void initView() {
        loadVideos();
    }

    public final void loadVideos() {
        RequestBuilder builder = ModeHolder.createGetParams();
        builder.url = ApiEndpoints.dynamicVideoListUrl;
        builder.addParam("2", "dynamic_type");
        StringBuilder pageText = new StringBuilder();
        pageText.append(this.pageNo);
        // pageNo is sent as text, so the first call asks for page 1, and each PagerCallback
        // increment asks for the next.
        builder.addParam(pageText.toString(), "pageNo");
        builder.addParam("20", "pageSize");
        builder.method = "GET";
        // ResponseHandler kind 4 receives the list response along with this fragment.
        builder.build().execute(this.hostActivity, new ResponseHandler(4, this));
    }
}
