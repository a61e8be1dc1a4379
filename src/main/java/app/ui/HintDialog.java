/*
 * Centered modal dialog with two layouts chosen by constructor. The three-argument constructor
 * sets mode 0 and a message for the hint layout, and the two-argument one sets mode 1 for the
 * input layout. onCreate sizes the window, blocks cancelling, binds views, adjusts text by type
 * and attaches click listeners that forward to listener. listener must be set before any button is
 * clicked.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soldemex.android.R;

import display.ScreenUtils;
import base.BaseActivity;

public final class HintDialog extends Dialog {
    public final Context context;
    public final int mode;
    public final String type;
    /**
     * Holds the String message in mode 0. In mode 1, onCreate replaces it with the EditText that
     * InputDialogClickListener reads.
     */
    public Object content;
    /**
     * A HintDialogListener in mode 0 and an InputDialogListener in mode 1. Each click listener
     * casts it to its own type.
     */
    public Object listener;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;

    public HintDialog(BaseActivity baseActivity, String type) {
        super(baseActivity, R.style.BottomDialogStyle);
        this.mode = 1;
        this.context = baseActivity;
        this.type = type;
    }

    public HintDialog(BaseActivity baseActivity, String type, String message) {
        super(baseActivity, R.style.BottomDialogStyle);
        this.mode = 0;
        this.context = baseActivity;
        this.type = type;
        this.content = message;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int i = this.mode;
        String str = this.type;
        Context context2 = this.context;
        switch (i) {
            case 0:
                super.onCreate(bundle);
                setContentView(R.layout.dialog_hint);
                Window window = getWindow();
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Example: if getScreenWidth returns 1080 and dp2px returns 240, the width is 840.
                attributes.width = ScreenUtils.getScreenWidth(context2) - ScreenUtils.dp2px(context2, 80.0f);
                window.setAttributes(attributes);
                setCanceledOnTouchOutside(false);
                // Back and outside taps don't close the dialog, and neither click listener calls
                // dismiss, so the listener must dismiss it.
                setCancelable(false);
                TextView textView = (TextView) findViewById(R.id.textTitle);
                this.contentView = (TextView) findViewById(R.id.textHintContent);
                this.leftButton = (TextView) findViewById(R.id.btnLeft);
                this.rightButton = (TextView) findViewById(R.id.btnRight);
                findViewById(R.id.viewLine);
                // "zx" sets fixed text. "jf" shows content and hides the left button. Other types
                // keep the layout's own text.
                if ("zx".equals(str)) {
                    this.contentView.setText("您确定要注销账号吗？");
                }
                // In mode 0, content is the constructor's message. A null message shows as empty
                // text.
                if ("jf".equals(str)) {
                    this.contentView.setText((String) this.content);
                    this.leftButton.setVisibility(View.GONE);
                }
                // btnLeft leads to onLeftClick and btnRight to onRightClick.
                this.leftButton.setOnClickListener(new DialogClickListener(this, 0));
                this.rightButton.setOnClickListener(new DialogClickListener(this, 1));
                return;
            default:
                super.onCreate(bundle);
                setContentView(R.layout.dialog_input);
                Window window2 = getWindow();
                window2.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams attributes2 = window2.getAttributes();
                attributes2.width = ScreenUtils.getScreenWidth(context2) - ScreenUtils.dp2px(context2, 80.0f);
                window2.setAttributes(attributes2);
                setCanceledOnTouchOutside(false);
                setCancelable(false);
                // The input layout reuses the same IDs in different fields: textTitle is held in
                // rightButton, textHintContent is the EditText stored in content, btnLeft is held
                // in contentView and btnRight in leftButton.
                this.rightButton = (TextView) findViewById(R.id.textTitle);
                this.content = (EditText) findViewById(R.id.textHintContent);
                this.contentView = (TextView) findViewById(R.id.btnLeft);
                this.leftButton = (TextView) findViewById(R.id.btnRight);
                findViewById(R.id.viewLine);
                // Only type "nc" selects the first fixed title. Any other type, including null,
                // selects the second.
                if ("nc".equals(str)) {
                    this.rightButton.setText("修改昵称");
                } else {
                    this.rightButton.setText("修改电话");
                }
                // btnLeft leads to onLeftClick. btnRight reads the EditText and leads to
                // onConfirm.
                this.contentView.setOnClickListener(new InputDialogClickListener(this, 0));
                this.leftButton.setOnClickListener(new InputDialogClickListener(this, 1));
                return;
        }
    }
}
