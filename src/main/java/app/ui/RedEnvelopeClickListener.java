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

/**
 * Mode 0 handles the grab button by opening WeChat's merchant transfer confirmation. Any other
 * mode only closes the dialog.
 */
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
                // payload must be JSON object text, or the reads below fail.
                JSONObject jSONObject = JSON.parseObject(hongBaoDialog.payload);
                String string = jSONObject.getString("packageRecordId");
                String string2 = jSONObject.getString("state");
                String string3 = jSONObject.getString("transferBillNo");
                String string4 = jSONObject.getString("partnerTradeNo");
                // Keys are tried in order, so the camelCase key wins when both spellings are
                // present.
                String firstNonEmpty = RedEnvelopeDialog.getFirstNonEmpty(jSONObject, "packageInfo", "package_info");
                String firstNonEmpty2 = RedEnvelopeDialog.getFirstNonEmpty(jSONObject, "mchId", "mchid", "mch_id");
                hongBaoDialog.appId = RedEnvelopeDialog.getFirstNonEmpty(jSONObject, "appId", "appid");
                String firstNonEmpty3 = RedEnvelopeDialog.getFirstNonEmpty(jSONObject, "subMchId", "sub_mch_id");
                String firstNonEmpty4 = RedEnvelopeDialog.getFirstNonEmpty(jSONObject, "subAppId", "sub_app_id");
                // Only this state proceeds. Any other or missing state does nothing and leaves the
                // dialog open.
                if ("WAIT_USER_CONFIRM".equals(string2)) {
                    // mchId, appId and the package are required. The sub-merchant fields are
                    // optional.
                    if (TextUtils.isEmpty(firstNonEmpty2) || TextUtils.isEmpty(hongBaoDialog.appId) || TextUtils.isEmpty(firstNonEmpty)) {
                        ToastUtils.show(baseActivity, "领取参数不完整，请稍后重试");
                        return;
                    }
                    String str = hongBaoDialog.appId;
                    IWXAPI createWXAPI = WXAPIFactory.createWXAPI(baseActivity, str);
                    hongBaoDialog.api = createWXAPI;
                    createWXAPI.registerApp(str);
                    // Older WeChat clients below this support level get an upgrade toast, and no
                    // request is sent.
                    if (hongBaoDialog.api.getWXAppSupportAPI() < 620889344) {
                        ToastUtils.show(baseActivity, "请升级微信至最新版本");
                        return;
                    }
                    // Uri.Builder percent-encodes each value. The encoded query has no leading "?"
                    // and keeps this order: mchId, appId, optional subMchId and subAppId, then
                    // package.
                    Uri.Builder builder = new Uri.Builder();
                    builder.appendQueryParameter("mchId", firstNonEmpty2);
                    builder.appendQueryParameter("appId", hongBaoDialog.appId);
                    if (!TextUtils.isEmpty(firstNonEmpty3)) {
                        builder.appendQueryParameter("subMchId", firstNonEmpty3);
                    }
                    if (!TextUtils.isEmpty(firstNonEmpty4)) {
                        builder.appendQueryParameter("subAppId", firstNonEmpty4);
                    }
                    builder.appendQueryParameter("package", firstNonEmpty);
                    String encodedQuery = builder.build().getEncodedQuery();
                    WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                    req.businessType = "requestMerchantTransfer";
                    req.query = encodedQuery;
                    hongBaoDialog.api.sendReq(req);
                    // The dialog closes only after the request is sent. Every earlier return
                    // leaves it open for another try.
                    hongBaoDialog.dismiss();
                    return;
                }
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
