/*
 * Runs a report form that can attach up to six images. createContentView checks and binds the
 * form's views. setupViews turns the typeName intent extra into a reportType code, sets the title,
 * wires a three-column MediaGridAdapter and adds two ReportClickListener instances. selectedMedia
 * is the state these steps share: openGallery preselects it in the picker, the adapter is given
 * it, and uploadImages reads it to build a POST with one file parameter per image it can resolve.
 * joinStrings turns a JSONArray into comma-separated text.
 */
package com.soldemex.android.ui.mine.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.s_2;
import androidx.recyclerview.widget.GridLayoutManager;

import app.request.FormParam;
import app.request.RequestBuilder;
import app.net.api.ApiEndpoints;
import app.session.ModeHolder;
import app.permission.PermissionUtils;

import com.alibaba.fastjson.JSONArray;
import com.soldemex.android.R;
import com.soldemex.android.widget.CustomRecyclerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import util.ToastUtils;

import media.picker.MediaGridAdapter;

import engine.PictureImageEngine;

import common.ViewFinder;

import mine.ActivityHolder;
import mine.ReportClickListener;
import mine.ReportPictureCallback;
import mine.ReportUploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import base.BaseActivity;

import databinding.LiveReportBinding;

import app.callback.HttpCallback;
import util.StatusBarUtils;

public class LiveReportActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public LiveReportBinding binding;
    public MediaGridAdapter photoAdapter;
    public final ArrayList selectedMedia = new ArrayList();
    /**
     * Caps both the picker's selection and the adapter's maxCount at 6.
     */
    public final int maxPhotoCount = 6;
    public String content;
    public String link;
    public String phone;
    public String description = "";
    public String reportType = "1";
    public String typeName;
    public final ActivityHolder photoListener = new ActivityHolder(this);

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_live_report, null, false);
        // Each required view is looked up in turn, with missingId set to its id first, so the
        // error after the nested checks names the first missing view; include_title is passed
        // through s_2.g into titleBinding before the next lookup.
        int missingId = R.id.editContent;
        EditText editContent = (EditText) ViewFinder.findChildViewById(view, R.id.editContent);
        if (editContent != null) {
            missingId = R.id.editLink;
            EditText editLink = (EditText) ViewFinder.findChildViewById(view, R.id.editLink);
            if (editLink != null) {
                missingId = R.id.editPhone;
                EditText editPhone = (EditText) ViewFinder.findChildViewById(view, R.id.editPhone);
                if (editPhone != null) {
                    missingId = R.id.editWeChat;
                    EditText editWeChat = (EditText) ViewFinder.findChildViewById(view, R.id.editWeChat);
                    if (editWeChat != null) {
                        missingId = R.id.include_title;
                        View titleView = ViewFinder.findChildViewById(view, R.id.include_title);
                        if (titleView != null) {
                            s_2 titleBinding = s_2.g(titleView);
                            missingId = R.id.rlvPhoto;
                            CustomRecyclerView photoList = (CustomRecyclerView) ViewFinder.findChildViewById(view, R.id.rlvPhoto);
                            if (photoList != null) {
                                missingId = R.id.textCommit;
                                TextView textCommit = (TextView) ViewFinder.findChildViewById(view, R.id.textCommit);
                                if (textCommit != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new LiveReportBinding(root, editContent, editLink, editPhone, editWeChat,
                                            titleBinding, photoList, textCommit);
                                    return root;
                                }
                            }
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
        StatusBarUtils.setStatusBarColor(activity, R.color.transparent);
        StatusBarUtils.setLightStatusBar(activity, true);
        // A missing extra becomes "", so the later equals checks and setText never see null.
        typeName = getIntent().getStringExtra("typeName");
        if (typeName == null)
            typeName = "";

        ((TextView) binding.titleBinding.d).setText(typeName);
        // Known labels map to codes "1" through "7". A label that matches none of them keeps the
        // field's initial "1", so for example typeName "" from a missing extra is reported as type
        // 1.
        if ("广告诈骗".equals(typeName)) {
            reportType = "1";
        } else if ("反动政治".equals(typeName)) {
            reportType = "2";
        } else if ("侮辱谩骂".equals(typeName)) {
            reportType = "3";
        } else if ("直播侵权".equals(typeName)) {
            reportType = "4";
        } else if ("违法违规".equals(typeName)) {
            reportType = "5";
        } else if ("低俗恶搞".equals(typeName)) {
            reportType = "6";
        } else if ("暴力色情".equals(typeName)) {
            reportType = "7";
        }
        // This check sits outside the chain; it sets "8", and because its label matches no earlier
        // branch, the result is the same as an extra else-if.
        if("其他问题".equals(typeName)) {
            reportType = "8";
        }

        ((ImageView) binding.titleBinding.c).setOnClickListener(new ReportClickListener(this, 0));

        // Three columns per row. The adapter gets selectedMedia and maxPhotoCount before it is
        // attached, then is notified once to draw the list, which is empty at construction.
        GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
        binding.photoList.setLayoutManager(gridLayout);
        this.photoAdapter = new MediaGridAdapter(activity, photoListener);
        this.photoAdapter.setItems(selectedMedia);
        this.photoAdapter.maxCount = maxPhotoCount;
        binding.photoList.setAdapter(this.photoAdapter);
        this.photoAdapter.notifyDataSetChanged();

        // reportHost gets its own ActivityHolder, separate from the photoListener instance passed
        // to the constructor.
        this.photoAdapter.reportHost = new ActivityHolder(this);

        binding.textCommit.setOnClickListener(new ReportClickListener(this, 1));
    }

  
    public final void openGallery() {
        // Preselecting selectedMedia lets the picker reopen with the current choices. It allows at
        // most maxPhotoCount images with none required, shows a four-column grid with a camera
        // entry, and sends the result to a new ReportPictureCallback.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureImageEngine.INSTANCE)
                .setMaxSelectNum(maxPhotoCount)
                .setMinSelectNum(0)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .setSelectedData(this.selectedMedia)
                .forResult(new ReportPictureCallback(this));
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the base class has handled the result, it is forwarded to PermissionUtils along
        // with 103 and a ReportPictureCallback for this activity.
        PermissionUtils.onRequestPermissionsResult(requestCode, 103, permissions, grantResults, new ReportPictureCallback(this));
    }

    /**
     * Reads activity.selectedMedia at call time and adds one "file" parameter for each image that
     * resolves to an existing file.
     */
    public static void uploadImages(final LiveReportActivity activity) {
        final ArrayList<LocalMedia> mediaList = activity.selectedMedia;
        final RequestBuilder request = ModeHolder.createGetParams();
        request.url = ApiEndpoints.uploadUrl;
        int addedCount = 0;
        for (int i = 0; i < mediaList.size(); ++i) {
            final LocalMedia media = mediaList.get(i);
            // Paths are tried in this order: compressed path, then path, then real path; a null or
            // empty value moves on to the next, and an image with none of them is skipped.
            String filePath = media.getCompressPath();
            if (filePath == null || filePath.isEmpty()) {
                filePath = media.getPath();
            }
            if (filePath == null || filePath.isEmpty()) {
                filePath = media.getRealPath();
            }
            if (filePath == null || filePath.isEmpty()) {
                continue;
            }
            File file = null;
            if (filePath.startsWith("content://")) {
                // content URIs are copied into a cache file before upload
                final Uri uri = Uri.parse(filePath);
                try (InputStream is = activity.getContentResolver().openInputStream(uri)) {
                    if (is != null) {
                        final File tempFile = new File(activity.getCacheDir(), "report_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000.0) + ".jpg");
                        try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                            final byte[] buffer = new byte[8192];
                            int len;
                            while ((len = is.read(buffer)) > 0) {
                                fos.write(buffer, 0, len);
                            }
                        }
                        file = tempFile;
                    }
                } catch (IOException e) {
                    // an image that cannot be copied is skipped
                    file = null;
                }
            }
            else {
                file = new File(filePath);
            }
            // Covers a null stream, a failed copy and a plain path that does not exist; each such
            // image is skipped instead of stopping the whole upload.
            if (file == null || !file.exists()) {
                continue;
            }
            // The picker's file name is preferred; the File's own name is the fallback, which for
            // a content URI is the generated report_ name.
            String actualFileName = media.getFileName();
            if (actualFileName == null || actualFileName.isEmpty()) {
                actualFileName = file.getName();
            }
            if (request.params == null) {
                request.params = new ArrayList<>();
            }
            final FormParam param = new FormParam();
            param.key = "file";
            param.value = actualFileName;
            param.file = file;
            request.params.add(param);
            ++addedCount;
        }
        // If no image was usable, the toast is shown and no request is sent; otherwise the POST
        // goes out with a ReportUploadCallback built with 1.
        if (addedCount == 0) {
            ToastUtils.show(activity, "无法读取图片，请重新选择");
            return;
        }
        request.method = "POST";
        request.buildRequestB().sendRequest(activity, new ReportUploadCallback(activity, 1));
    }

    public static String joinStrings(final JSONArray jsonArray) {
        // Null or empty input returns "". Otherwise, values that HttpCallback.isEmpty rejects are
        // dropped, and a comma is added before a value only when the result already has text, so
        // ["a","b","c"] with "b" rejected gives "a,c" with no doubled comma.
        if (jsonArray == null || jsonArray.isEmpty()) {
            return "";
        }
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < jsonArray.size(); ++i) {
            final String value = jsonArray.getString(i);
            if (!HttpCallback.isEmpty(value)) {
                if (result.length() > 0) {
                    result.append(",");
                }
                result.append(value);
            }
        }
        return result.toString();
    }
}
