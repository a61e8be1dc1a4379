package mine;

import app.net.api.ApiEndpoints;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import app.ui.HintDialog;
import app.ui.InputDialogListener;

/**
 * The nickname dialog's listener (kind 5): listeners is the SettingsClickListener that opened it,
 * cancelRunnables its HintDialog. Also the column pick's holder (kind 8, SelectColumnDialog.extra):
 * listeners is the study page's StudyVideoBinding, cancelRunnables the column dialog.
 */
public class CountdownManager implements InputDialogListener {
    public int kind;
    public Object listeners;
    public Object cancelRunnables;

    public CountdownManager(int kind, Object listeners, Object cancelRunnables) {
        this.kind = kind;
        this.listeners = listeners;
        this.cancelRunnables = cancelRunnables;
    }

    @Override
    public void onLeftClick() {
        ((HintDialog) cancelRunnables).dismiss();
    }

    /** Saves the new nickname; the answer toasts and refetches the profile. */
    @Override
    public void onConfirm(String nickName) {
        ((HintDialog) cancelRunnables).dismiss();
        com.soldemex.android.ui.mine.activity.SetActivity activity = ((SettingsClickListener) listeners).activity;
        RequestBuilder builder = ModeHolder.createGetRequest();
        builder.url = ApiEndpoints.setInformationUrl;
        builder.addParam(nickName, "nickName");
        builder.method = "GET";
        builder.buildRequestA().sendRequest(activity, new SettingsCallback(activity, 1));
    }
}
