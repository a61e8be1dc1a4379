/*
 * Handles clicks on the WeChat-binding screen. Kind 0 closes the activity. Any other kind asks the
 * activity's share API for WeChat platform info, and the result goes to the activity's
 * clickHandler.
 */
package app.listeners;

import android.view.View;

import com.soldemex.android.ui.login.BindWeChatActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Click listener for WeChat binding
 */
public final class BindWeChatClickListener implements View.OnClickListener {

    public final BindWeChatActivity activity;
    public final int kind;

    private static final int KIND_CLOSE = 0;

    public BindWeChatClickListener(BindWeChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_CLOSE:
                activity.finish();
                break;
            default:
                activity.shareApi.getPlatformInfo(activity.context, SHARE_MEDIA.WEIXIN, activity.clickHandler);
        }
    }

}
