/*
 * Builds a screen that lists eight complaint categories in a vertical RecyclerView.
 * createContentView inflates the layout, checks that each required child view exists and wraps the
 * ones it keeps in a ComplaintFeedbackBinding. setupViews reads that binding, so it depends on
 * createContentView having succeeded first. It then fills complaintTypes, hands the list to a
 * ComplaintTypeAdapter, sets a DispatchHolder as the adapter's listener and puts an
 * ActionClickListener on the back icon.
 */
package com.soldemex.android.ui.mine.activity;

import app.adapter.ComplaintTypeAdapter;

import app.core.ComplaintFeedbackBinding;
import app.core.DispatchHolder;

import app.listeners.ActionClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldemex.android.R;
import com.soldemex.android.ui.mine.bean.ComplaintTypeBean;

import common.ViewFinder;

import java.util.ArrayList;

import base.BaseActivity;

import util.StatusBarUtils;

public class ComplaintFeedbackActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public ComplaintFeedbackBinding binding;
    public ArrayList complaintTypes;
    public ComplaintTypeAdapter adapter;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_complaint_feedback, null, false);
        // missingId is moved to each id just before that view is looked up, so when a lookup
        // fails, the error after the nested checks names the first view that was not found; if
        // include_no_data itself is absent, missingId still holds that id.
        int missingId = R.id.include_no_data;
        View noDataView = ViewFinder.findChildViewById(view, R.id.include_no_data);
        if (noDataView != null) {
            LinearLayout noDataLayout = (LinearLayout) noDataView;
            // The include_no_data view must also contain tv_no_data; that failure is reported
            // here, with the name resolved through the included view's resources, and null is
            // returned without building a binding.
            if ((TextView) ViewFinder.findChildViewById(noDataView, R.id.tv_no_data) == null) {
                com.google.gson.a_2.p("Missing required view with ID: "
                        .concat(noDataView.getResources().getResourceName(R.id.tv_no_data)));
                return null;
            }
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                missingId = R.id.rv_complaint_types;
                RecyclerView rvComplaintTypes = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_complaint_types);
                if (rvComplaintTypes != null) {
                    missingId = R.id.tv_select_tip;
                    // tv_select_tip must exist, but it is not kept in the binding.
                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_select_tip) != null) {
                        missingId = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                        if (tvTitle != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new ComplaintFeedbackBinding(root, ivBack, rvComplaintTypes, tvTitle, 7);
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
        ((TextView) binding.tvTitle).setText("投诉反馈");

        getIntent().getStringExtra("anchorImg");
        getIntent().getStringExtra("roomTitle");
        getIntent().getStringExtra("roomDesc");
        getIntent().getStringExtra("liveId");
        getIntent().getStringExtra("liveUserId");
        getIntent().getStringExtra("roomId");
        StatusBarUtils.setStatusBarColor(activity, R.color.transparent);
        StatusBarUtils.setLightStatusBar(activity, true);
        ((ImageView) binding.ivBack).setOnClickListener(new ActionClickListener(3, this));

        this.complaintTypes = new ArrayList<>();
        // The Chinese labels are the same strings that LiveReportActivity.setupViews compares
        // typeName against to choose reportType "1" to "8". A label changed here must also change
        // there, because a label that matches none of them leaves reportType at its initial "1".
        this.complaintTypes.add(new ComplaintTypeBean("广告诈骗", "Advertising Fraud"));
        this.complaintTypes.add(new ComplaintTypeBean("反动政治", "Inciting Politics"));
        this.complaintTypes.add(new ComplaintTypeBean("侮辱谩骂", "Insulting and Abusive Language"));
        this.complaintTypes.add(new ComplaintTypeBean("直播侵权", "Live Broadcast Infringement"));
        this.complaintTypes.add(new ComplaintTypeBean("违法违规", "Violation of Regulations/Laws"));
        this.complaintTypes.add(new ComplaintTypeBean("低俗恶搞", "Vulgar Prank/Spoof"));
        this.complaintTypes.add(new ComplaintTypeBean("暴力色情", "Violence and Pornography"));
        this.complaintTypes.add(new ComplaintTypeBean("其他问题", "Other Issues"));

        this.adapter = new ComplaintTypeAdapter(activity, 1);
        new ArrayList<>();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) binding.rvComplaintTypes).setAdapter(this.adapter);
        ((RecyclerView) binding.rvComplaintTypes).setLayoutManager(layoutManager);
        // The items are set after the adapter and layout manager are attached, so the list goes to
        // an adapter that is already bound to the RecyclerView.
        this.adapter.setItems(this.complaintTypes);
        this.adapter.listener = new DispatchHolder(9, this);
    }

}
