/*
 * Handles a dialog's button answers, with kind, owner and dialog set per use. For the nickname
 * dialog, either button dismisses the HintDialog; confirm then sends the new nickname to
 * setInformationUrl, and SettingsCallback(activity, 1) handles the reply.
 */
package mine;

import app.net.api.ApiEndpoints;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import app.ui.HintDialog;
import app.ui.InputDialogListener;

/**
 * The nickname dialog's listener (kind 5): owner is the SettingsClickListener that opened it,
 * dialog its HintDialog. Also the column pick's holder (kind 8, SelectColumnDialog.extra):
 * owner is the study page's StudyVideoBinding, dialog the column dialog.
 */
public class DialogHandler implements InputDialogListener {
    /**
     * Picks which of the documented roles this instance plays; the casts below match the kind-5
     * role.
     */
    public int kind;
    public Object owner;
    public Object dialog;

    public DialogHandler(int kind, Object owner, Object dialog) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Either button dismisses first, so the dialog never stays open while a request runs.
     */
    @Override
    public void onLeftClick() {
        ((HintDialog) dialog).dismiss();
    }

    /** Saves the new nickname; the answer toasts and refetches the profile. */
    @Override
    public void onConfirm(String nickName) {
        ((HintDialog) dialog).dismiss();
        // owner must be the SettingsClickListener that opened the dialog; its activity is the
        // request's context and the callback's target.
        com.soldemex.android.ui.mine.activity.SetActivity activity = ((SettingsClickListener) owner).activity;
        // The request is a GET, and its one parameter is the nickname under the name "nickName".
        RequestBuilder builder = ModeHolder.createGetRequest();
        builder.url = ApiEndpoints.setInformationUrl;
        builder.addParam(nickName, "nickName");
        builder.method = "GET";
        builder.buildRequestA().sendRequest(activity, new SettingsCallback(activity, 1));
    }
}
