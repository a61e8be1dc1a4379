/*
 * Centered update prompt whose text, force flag and button action come from fields set before
 * show. onCreate fills in the version heading and notes, with fallbacks for empty values, wires
 * the update button to ActionClickListener and applies forceUpdate. The dialog reads these fields
 * only in onCreate, which runs on first show, so later changes aren't redrawn.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.soldemex.android.R;

import app.listeners.ActionClickListener;
import app.ui.listeners.DialogParams;
import display.ScreenUtils;
import app.callback.HttpCallback;

public final class UpdateDialog extends Dialog {
    public final Context context;
    public DialogParams updateTask;
    public String versionName;
    public String upgradeContent;
    /**
     * When true, back, outside taps and cancel are all blocked, and BackKeyListener consumes the
     * back key release.
     */
    public boolean forceUpdate;
    public Button updateButton;

    public UpdateDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_update);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams attributes = window.getAttributes();
            Context context2 = this.context;
            attributes.width = ScreenUtils.getScreenWidth(context2) - ScreenUtils.dp2px(context2, 60.0f);
            window.setAttributes(attributes);
        }
        TextView textView = (TextView) findViewById(R.id.textVersionName);
        TextView textView2 = (TextView) findViewById(R.id.textUpgradeContent);
        this.updateButton = (Button) findViewById(R.id.btnUpdate);
        if (textView != null) {
            // When HttpCallback.isEmpty reports the name empty, the fixed heading shows alone.
            // Otherwise a space and the name follow it, so name "2.1" gives the heading plus "
            // 2.1".
            textView.setText(HttpCallback.isEmpty(this.versionName) ? "发现新版本" : "发现新版本 " + this.versionName);
        }
        if (textView2 != null) {
            // Empty notes fall back to a fixed default text.
            textView2.setText(HttpCallback.isEmpty(this.upgradeContent) ? "客户端体验优化" : this.upgradeContent);
        }
        Button button = this.updateButton;
        if (button != null) {
            // The update action lives in an ActionClickListener built with code 8 and this dialog.
            button.setOnClickListener(new ActionClickListener(8, this));
        }
        // For example, forceUpdate false leaves the dialog cancelable by back and by outside taps.
        setCancelable(!this.forceUpdate);
        setCanceledOnTouchOutside(!this.forceUpdate);
        // Attached in both cases, but it consumes keys only while forceUpdate is true, so normal
        // back handling is unaffected otherwise.
        setOnKeyListener(new BackKeyListener(this));
    }
}
