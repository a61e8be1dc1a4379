/*
 * Handles the two clicks of a RedEnvelopeDialog. Mode 0 parses the dialog's JSON payload. When
 * state is WAIT_USER_CONFIRM and the merchant, app and package values are present, it opens the
 * WeChat SDK's business view with a requestMerchantTransfer query, then dismisses. Any other mode
 * just dismisses. The created IWXAPI is kept on the dialog in api, and the resolved app id in
 * appId.
 */
package app.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.ToastUtils;
import base.BaseActivity;

public final class RedEnvelopeClickListener implements View.OnClickListener {
    public final int mode;
    public final RedEnvelopeDialog dialog;

    public RedEnvelopeClickListener(RedEnvelopeDialog redEnvelopeDialog, int i) {
        this.mode = i;
        this.dialog = redEnvelopeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RedEnvelopeDialog hongBaoDialog = this.dialog;
                BaseActivity baseActivity = hongBaoDialog.activity;
                // payload must be JSON object text, because every read below goes through
                // jSONObject.
                JSONObject jSONObject = JSON.parseObject(hongBaoDialog.payload);
                String packageRecordId = jSONObject.getString("packageRecordId");
                String state = jSONObject.getString("state");
                String transferBillNo = jSONObject.getString("transferBillNo");
                String partnerTradeNo = jSONObject.getString("partnerTradeNo");
                // Each lookup accepts several key spellings in order. For example, with
                // {"mch_id":"123"}, mchId is "123" because "mchId" and "mchid" are absent.
                String packageInfo = RedEnvelopeDialog.getFirstNonEmpty(jSONObject, "packageInfo", "package_info");
                String mchId = RedEnvelopeDialog.getFirstNonEmpty(jSONObject, "mchId", "mchid", "mch_id");
                hongBaoDialog.appId = RedEnvelopeDialog.getFirstNonEmpty(jSONObject, "appId", "appid");
                String subMchId = RedEnvelopeDialog.getFirstNonEmpty(jSONObject, "subMchId", "sub_mch_id");
                String subAppId = RedEnvelopeDialog.getFirstNonEmpty(jSONObject, "subAppId", "sub_app_id");
                if ("WAIT_USER_CONFIRM".equals(state)) {
                    // Missing any of the three required values shows a toast and leaves the dialog
                    // open. subMchId and subAppId are optional.
                    if (TextUtils.isEmpty(mchId) || TextUtils.isEmpty(hongBaoDialog.appId) || TextUtils.isEmpty(packageInfo)) {
                        ToastUtils.show(baseActivity, "领取参数不完整，请稍后重试");
                        return;
                    }
                    String str = hongBaoDialog.appId;
                    // The API object is created and registered with the same app id from the
                    // payload before any request is sent.
                    IWXAPI createWXAPI = WXAPIFactory.createWXAPI(baseActivity, str);
                    hongBaoDialog.api = createWXAPI;
                    createWXAPI.registerApp(str);
                    // When the installed client's supported API level is below this threshold, a
                    // toast is shown and the dialog stays open.
                    if (hongBaoDialog.api.getWXAppSupportAPI() < 620889344) {
                        ToastUtils.show(baseActivity, "请升级微信至最新版本");
                        return;
                    }
                    // Parameters keep insertion order. For example, mchId "1", appId "wx" and
                    // package "a b" give "mchId=1&appId=wx&package=a%20b", with any sub ids placed
                    // before package.
                    Uri.Builder builder = new Uri.Builder();
                    builder.appendQueryParameter("mchId", mchId);
                    builder.appendQueryParameter("appId", hongBaoDialog.appId);
                    if (!TextUtils.isEmpty(subMchId)) {
                        builder.appendQueryParameter("subMchId", subMchId);
                    }
                    if (!TextUtils.isEmpty(subAppId)) {
                        builder.appendQueryParameter("subAppId", subAppId);
                    }
                    builder.appendQueryParameter("package", packageInfo);
                    String encodedQuery = builder.build().getEncodedQuery();
                    WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                    req.businessType = "requestMerchantTransfer";
                    req.query = encodedQuery;
                    hongBaoDialog.api.sendReq(req);
                    // The dialog is dismissed once the request has been handed to sendReq. Its
                    // boolean result is not checked.
                    hongBaoDialog.dismiss();
                    return;
                }
                // Any other state does nothing, and the dialog stays open.
                return;
            default:
                // The close image uses any mode other than 0.
                this.dialog.dismiss();
                return;
        }
    }
}
