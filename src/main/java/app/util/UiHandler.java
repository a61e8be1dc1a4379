/*
 * Handles messages on whatever looper it is given. Only what 2 does anything: it shows obj as text
 * through ToastUtils with ViewFinder.application. Any other what is ignored.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import common.ViewFinder;
import util.ToastUtils;

/**
 * 主线程 Handler：what 为 2 时把 obj 当作提示文本弹出。
 */
public final class UiHandler extends Handler {
    public final int kind;

    public UiHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            ToastUtils.show(ViewFinder.application, String.valueOf(msg.obj));
        }
    }
}
