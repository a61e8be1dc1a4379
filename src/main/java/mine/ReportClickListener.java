/*
 * Handles clicks on the live report page: type 0 goes back and any other type submits the report.
 * Submitting takes two rounds. While images are selected but description holds no uploaded URLs, a
 * click only starts the image upload. Once description holds URLs, or no images were picked, a
 * click reads the text fields and POSTs them to the report endpoint with ReportUploadCallback type
 * 0.
 */
package mine;

import android.view.View;

import app.net.api.ApiEndpoints;

import app.request.RequestBuilder;

import app.session.ModeHolder;

import app.callback.HttpCallback;

import com.soldemex.android.ui.mine.activity.LiveReportActivity;

import util.ToastUtils;

/** type 0：返回；其他：提交举报。 */
public final class ReportClickListener implements View.OnClickListener {

    public final LiveReportActivity activity;
    public final int type;

    public ReportClickListener(LiveReportActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                activity.onBackPressed();
                break;
            default: {
                LiveReportActivity ctx = activity;
                if (ctx.selectedMedia.size() > 0 && HttpCallback.isEmpty(ctx.description)) {
                    LiveReportActivity.uploadImages(ctx);
                } else {
                    ctx.content = cn.jpush.android.ac.f_2.h(ctx.binding.contentEdit);
                    // An empty report text stops here with a toast, and no request is sent.
                    if (HttpCallback.isEmpty(ctx.content)) {
                        ToastUtils.show(ctx.context, "请输入举报内容");
                    } else {
                        ctx.binding.extraEdit.getText().toString();
                        ctx.link = cn.jpush.android.ac.f_2.h(ctx.binding.phoneEdit);
                        ctx.phone = cn.jpush.android.ac.f_2.h(ctx.binding.wechatEdit);
                        RequestBuilder b = ModeHolder.createGetRequest();
                        b.url = ApiEndpoints.reportUrl;
                        // addParam takes the value first and the key second, so the content is
                        // sent under reportInfo and the image URLs under reportImageUrls.
                        b.addParam(ctx.content, "reportInfo");
                        b.addParam(ctx.description, "reportImageUrls");
                        b.addParam(ctx.link, "phone");
                        b.addParam(ctx.phone, "vxInfo");
                        b.addParam(ctx.reportType, "reportType");
                        b.setPost();
                        b.method = "POST";
                        b.buildRequestA().execute(ctx.context, new ReportUploadCallback(ctx, 0));
                    }
                }
                break;
            }
        }
    }
}
