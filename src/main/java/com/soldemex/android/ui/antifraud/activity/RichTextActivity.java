/*
 * Shows a detail page whose content comes from a GET request. createContentView inflates the
 * layout and keeps its views in binding. init then styles the status bar, reads the page id from
 * the launching intent, wires the back button and sets a fixed title. It then empties the cache
 * directory and queues a request to the science-detail endpoint, whose response goes to a
 * ResponseHandler built with this activity. init reads views through binding, so createContentView
 * must have run first.
 */
package com.soldemex.android.ui.antifraud.activity;

import app.core.ComplaintFeedbackBinding;

import app.listeners.ActionClickListener;

import app.net.api.ApiEndpoints;

import app.request.RequestBuilder;

import app.session.ModeHolder;

import files.FileUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.ResponseHandler;

import com.soldemex.android.R;

import common.ViewFinder;

import java.io.File;

import base.BaseActivity;

import util.StatusBarUtils;

public class RichTextActivity extends BaseActivity {
    public static int defaultValue = 0;
    public ComplaintFeedbackBinding binding;
    public String pageId;


    @Override
    public final View createContentView() {
        // Required children are checked one at a time, and missingId always holds the ID being
        // checked, so the failure path below names the first view that was not found.
        View root = getLayoutInflater().inflate(R.layout.actiivty_rich_text, null, false);
        int missingId = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_back);
        if (ivBack != null) {
            missingId = R.id.richText;
            TextView richText = (TextView) ViewFinder.findChildViewById(root, R.id.richText);
            if (richText != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = (TextView) ViewFinder.findChildViewById(root, R.id.tv_title);
                if (tvTitle != null) {
                    LinearLayout layout = (LinearLayout) root;
                    binding = new ComplaintFeedbackBinding(layout, ivBack, richText, tvTitle, 6);
                    return layout;
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that ID is passed to
        // a_2.p and no view is returned.
        com.google.gson.a_2.p("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void init() {
        StatusBarUtils.setColor(activity, R.color.transparent);
        StatusBarUtils.setDarkMode(activity, true);
        // When the intent has no "id" extra, pageId stays null and is passed as-is to addParam
        // below.
        pageId = getIntent().getStringExtra("id");
        getIntent().getStringExtra("title");
        ((ImageView) binding.ivBack).setOnClickListener(new ActionClickListener(9, this));
        ((TextView) binding.tvTitle).setText("详情");
        clearCache();
        RequestBuilder request = ModeHolder.createGetRequest();
        request.url = ApiEndpoints.scienceDetailUrl;
        // Arguments are value first, key second: the page id is sent under the key "id".
        request.addParam(pageId, "id");
        request.method = "GET";
        request.build().enqueue(activity, new ResponseHandler(7, this));
    }
    private void clearCache() {
        try {
            // The external cache is used when available; the internal cache is the fallback when
            // getExternalCacheDir returns null, and any error while clearing is swallowed so init
            // carries on.
            File cacheDir = getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = getCacheDir();
            }
            if (cacheDir != null) {
                FileUtils.clearDirectory(cacheDir);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Any error from release is swallowed so that super.onDestroy always runs.
            FileUtils.release(this);
        } catch (Throwable ignored) {
        }
        super.onDestroy();
    }
}
