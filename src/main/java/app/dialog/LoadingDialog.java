/*
 * Progress dialog with its own layout and a message line that defaults to a loading text when
 * show() is called without a message; touching it closes it when the public cancelable flag is
 * set.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.soldemex.android.R;

/**
 * 加载中提示窗口
 *
 */
public final class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public boolean cancelable;
    public TextView messageView;


    // 显示窗口并设置提示文字
    public final void showMessage(String message) {
        // onCreate, which looks up messageView, runs during the first show, so the text is set
        // only after super.show(); before then messageView is still null.
        super.show();
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_dialog_progress);
        messageView = (TextView) findViewById(R.id.message);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (cancelable) dismiss();
        return super.onTouchEvent(event);
    }

    @Override
    public final void show() {
        super.show();
        if (messageView != null) messageView.setText("正在努力加载中...");
    }

}
