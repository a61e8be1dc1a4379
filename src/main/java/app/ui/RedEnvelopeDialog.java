/*
 * Centered dialog showing a red-envelope card. Its grab image starts the claim and its close image
 * dismisses it, both through RedEnvelopeClickListener. activity and payload must be set before
 * show: onCreate sizes the window from activity, and the grab click parses payload.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import display.ScreenUtils;
import base.BaseActivity;

public final class RedEnvelopeDialog extends Dialog {
    /**
     * Separate from the constructor's Context. onCreate dereferences it when sizing the window.
     */
    public BaseActivity activity;
    public IWXAPI api;
    public String appId;
    public String payload;

    public RedEnvelopeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns the value of the first key, in argument order, whose value is non-empty, or null
     * when none is. For example, keys ("appId", "appid") with {"appid":"x"} give "x".
     */
    public static String getFirstNonEmpty(JSONObject json, String... keys) {
        for (String key : keys) {
            String value = json.getString(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.item_red_envelope);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        BaseActivity baseActivity = this.activity;
        // The width is the screen width minus the pixel value dp2px gives for 32.
        attributes.width = ScreenUtils.getScreenWidth(baseActivity) - ScreenUtils.dp2px(baseActivity, 32.0f);
        window.setAttributes(attributes);
        // Unlike HintDialog and UpdateDialog, back and outside taps dismiss this dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ((ImageView) findViewById(R.id.textGrab)).setOnClickListener(new RedEnvelopeClickListener(this, 0));
        findViewById(R.id.imageClose).setOnClickListener(new RedEnvelopeClickListener(this, 1));
    }
}
