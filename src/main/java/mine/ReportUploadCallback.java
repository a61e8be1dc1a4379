/*
 * Handles replies for the report page by type. Type 0 is the report submission, which toasts the
 * server message and closes the page on success. Any other type is an image upload, whose reply
 * becomes one string of image URLs stored in the activity's description, where ReportClickListener
 * reads it as reportImageUrls. Errors of both types toast the server message.
 */
package mine;

import app.callback.HttpCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.ui.mine.activity.LiveReportActivity;

import util.ToastUtils;

import java.io.IOException;

/** type 0：举报提交；其他：图片上传。 */
public final class ReportUploadCallback extends HttpCallback {

    public final LiveReportActivity activity;
    public final int type;

    public ReportUploadCallback(LiveReportActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    private void handleRequestError(IOException e) {
    }

    private void handleUploadError(IOException e) {
    }

    @Override
    public final void onError(int code, String msg) {
        switch (this.type) {
            case 0:
                ToastUtils.show(activity, msg);
                break;
            default: {
                LiveReportActivity ctx = activity;
                ToastUtils.show(ctx, msg);
                break;
            }
        }
    }

    @Override
    public final void onFailure(IOException e) {
    }

    @Override
    public final void onSuccess(Object data, String msg) {
        switch (this.type) {
            case 0: {
                LiveReportActivity ctx = activity;
                ToastUtils.show(ctx, msg);
                ctx.finish();
                break;
            }
            default: {
                LiveReportActivity ctx = activity;
                String dataStr = (String) data;
                String resultUrl = "";
                if (HttpCallback.isEmpty(dataStr)) {
                    resultUrl = "";
                } else {
                    try {
                        // The reply may be a bare JSON array of URLs, or an object whose url key
                        // (or urls when url is absent) holds an array, a string containing an
                        // array, or a single URL string; arrays are combined by joinStrings.
                        String trimmed = dataStr.trim();
                        if (trimmed.startsWith("[")) {
                            JSONArray arr = JSON.parseArray(trimmed);
                            resultUrl = LiveReportActivity.joinStrings(arr);
                        } else {
                            JSONObject jsonObj = JSON.parseObject(trimmed);
                            Object urlsVal = jsonObj.get("url");
                            if (urlsVal == null) {
                                urlsVal = jsonObj.get("urls");
                            }
                            if (urlsVal != null) {
                                // For example, {"urls":["a","b"]} has no url key, so urls is read
                                // and, being a JSONArray, is joined here.
                                if (urlsVal instanceof JSONArray) {
                                    JSONArray jarr = (JSONArray) urlsVal;
                                    resultUrl = LiveReportActivity.joinStrings(jarr);
                                } else {
                                    String s = String.valueOf(urlsVal);
                                    if (!HttpCallback.isEmpty(s)) {
                                        s = s.trim();
                                        if (s.startsWith("[")) {
                                            JSONArray jarr = JSON.parseArray(s);
                                            resultUrl = LiveReportActivity.joinStrings(jarr);
                                        } else {
                                            resultUrl = s;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                        // Any parse error gives an empty result, which triggers the retry toast
                        // below.
                        resultUrl = "";
                    }
                }
                // Stored even when empty, which clears URLs from an earlier upload, so the next
                // submit click uploads again.
                ctx.description = resultUrl;
                if (HttpCallback.isEmpty(ctx.description)) {
                    ToastUtils.show(ctx, "图片上传失败，请重试");
                }
                break;
            }
        }
    }
}
