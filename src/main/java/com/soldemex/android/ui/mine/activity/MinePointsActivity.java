/*
 * Shows a points screen: a value text view above a list of point records inside a
 * SmartRefreshLayout. createContentView checks and binds five child views. setupViews pushes the
 * top bar below the status bar, sets listeners, attaches a MultiTypeItemAdapter, then sends a
 * summary request and calls loadRecords, each with its own PointsRequestCallback. loadRecords
 * sends the current pageNo, and showEmptyView clears the adapter and installs an empty view.
 */
package com.soldemex.android.ui.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeItemAdapter;
import app.listeners.ActionClickListener;
import app.net.api.ApiEndpoints;
import app.request.RequestBuilder;
import app.session.ModeHolder;

import com.soldemex.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mine.PointsRefreshListener;
import mine.PointsRequestCallback;

import java.util.ArrayList;

import viewbinding.MinePointsBinding;

import base.BaseActivity;

import util.StatusBarUtils;

import common.ViewFinder;

public class MinePointsActivity extends BaseActivity {
    public static final int DEFAULT_COUNT = 0;
    public MinePointsBinding binding;
    public MultiTypeItemAdapter pointsAdapter;
    public int pageNo = 1;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_mine_points, null, false);
        // missingId tracks the view about to be looked up, so the error raised after the nested
        // checks names the first missing id, and the method then returns null.
        int missingId = R.id.pointsBack;
        ImageButton pointsBack = (ImageButton) ViewFinder.findChildViewById(view, R.id.pointsBack);
        if (pointsBack != null) {
            missingId = R.id.pointsTopBar;
            RelativeLayout pointsTopBar = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.pointsTopBar);
            if (pointsTopBar != null) {
                missingId = R.id.rvPointsRecords;
                RecyclerView rvPointsRecords = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rvPointsRecords);
                if (rvPointsRecords != null) {
                    missingId = R.id.smartRefreshLayout;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.findChildViewById(view, R.id.smartRefreshLayout);
                    if (smartRefreshLayout != null) {
                        missingId = R.id.tvPointsValue;
                        TextView tvPointsValue = (TextView) ViewFinder.findChildViewById(view, R.id.tvPointsValue);
                        if (tvPointsValue != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new MinePointsBinding(root, pointsBack, pointsTopBar, rvPointsRecords,
                                    smartRefreshLayout, tvPointsValue, 6);
                            return root;
                        }
                    }
                }
            }
        }
        com.google.gson.a_2.p("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void setupViews() {
        StatusBarUtils.setStatusBarColor(activity, R.color.white);
        StatusBarUtils.setLightStatusBar(activity, true);
        RelativeLayout header = (RelativeLayout) binding.pointsTopBar;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
        // Adds the status bar height to whatever top margin the layout gave the bar, so a margin
        // of 10 with a status bar height of 24 becomes 34; the params are then set again so the
        // change takes effect.
        params.topMargin += StatusBarUtils.getStatusBarHeight(activity);
        header.setLayoutParams(params);
        ((ImageButton) binding.pointsBack).setOnClickListener(new ActionClickListener(4, this));
        SmartRefreshLayout smartRefresh = (SmartRefreshLayout) binding.smartRefresh;
        smartRefresh.T = new PointsRefreshListener(this);
        smartRefresh.B(new PointsRefreshListener(this));
        ((RecyclerView) binding.rvPointsRecords).setLayoutManager(new LinearLayoutManager(this));
        pointsAdapter = new MultiTypeItemAdapter(R.layout.item_points_record_rv, 1);
        ((RecyclerView) binding.rvPointsRecords).setAdapter(pointsAdapter);
        // The summary request is built and sent first, then loadRecords sends the record request;
        // their two PointsRequestCallback instances are told apart by 0 and 1.
        RequestBuilder request = ModeHolder.createGetRequest();
        request.url = ApiEndpoints.rewardScoreSummaryUrl;
        request.setPost();
        request.method = "POST";
        request.buildRequestA().sendRequest(activity, new PointsRequestCallback(this, 0));
        loadRecords();
    }

    public final void loadRecords() {
        // Sends pageNo as it stands when called, starting from 1, with a fixed pageSize of 20, so
        // pageNo must be set before calling to ask for another page.
        RequestBuilder request = ModeHolder.createGetRequest();
        request.url = ApiEndpoints.rewardScoreDetailUrl;
        request.addParam(pageNo, "pageNo");
        request.addParam(20, "pageSize");
        request.setPost();
        request.method = "POST";
        request.buildRequestA().sendRequest(activity, new PointsRequestCallback(this, 1));
    }

    public static void showEmptyView(final MinePointsActivity activity) {
        // Returns without doing anything if binding or the adapter has not been set yet, which is
        // the case before createContentView and setupViews have run.
        if (activity.binding == null || activity.pointsAdapter == null) {
            return;
        }
        // Clears the rows with a new empty list, then inflates empty_view against the RecyclerView
        // so it takes that parent's layout params without being attached, leaving its placement to
        // setEmptyView.
        activity.pointsAdapter.setNewData(new ArrayList());
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view, (RecyclerView) activity.binding.rvPointsRecords, false);
        activity.pointsAdapter.setEmptyView(emptyView);
    }
}
