/*
 * Serves as a Handler callback for several unrelated owners; the type fixed at construction
 * decides how target is cast and which message codes matter. Types 0 and 2 run a once-per-second
 * verification code countdown, type 1 forwards payment results to a PayPresenter, and type 3
 * refreshes a countdown state. Any other type flushes download records for DownloadStoreImpl and
 * wakes a thread it has parked. Only type 1 with what 1 reports the message as handled; every
 * other path returns false, so the Handler still runs its own handleMessage.
 */
package pay.listeners;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.fuiou.pay.lib.installpay.activity.InstallVerifyInfoActivity;
import com.fuiou.pay.lib.quickpay.activity.VerifyInfoActivity;

import paycore.PayMessage;
import paycore.PayPresenter;

import countdown.CountdownState;

import app.download.store.DownloadStoreImpl;

import java.util.concurrent.locks.LockSupport;

/**
 * 按 type 分派消息的 Handler.Callback。
 *
 * <ul>
 *   <li>type=0 → InstallVerifyInfoActivity 验证码倒计时</li>
 *   <li>type=1 → 交由 PayPresenter 处理</li>
 *   <li>type=2 → VerifyInfoActivity 验证码倒计时</li>
 *   <li>type=3 → 刷新 CountdownState</li>
 *   <li>其他 → DownloadStoreImpl 的消息处理，并唤醒等待线程</li>
 * </ul>
 */
public final class ActivityMessageHandler implements Handler.Callback {

    public final int type;
    /**
     * Must match type: a target of another class fails with ClassCastException at the first
     * message that reaches its branch.
     */
    public final Object target;

    /**
     * 构造 ActivityMessageHandler 实例。
     *
     * @param type   通知类型标识（由调用方自定义）
     * @param target 目标对象实例
     */
    public ActivityMessageHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (type) {
            case 0:
                InstallVerifyInfoActivity installVerifyInfoActivity =
                        (InstallVerifyInfoActivity) target;
                // Each what=1 tick lowers the counter. While the counter is still 0 or more, the
                // tick shows it and schedules the next tick one second later. With the counter at
                // 1, one tick shows "0秒" and the next drops it to -1 and re-enables the button.
                if (msg.what == 1) {
                    installVerifyInfoActivity.countdownSeconds--;
                    if (installVerifyInfoActivity.countdownSeconds < 0) {
                        installVerifyInfoActivity.sendCodeButton.setEnabled(true);
                        installVerifyInfoActivity.sendCodeButton.setText("获取验证码");
                    } else {
                        installVerifyInfoActivity.sendCodeButton.setEnabled(false);
                        installVerifyInfoActivity.sendCodeButton.setText(
                                installVerifyInfoActivity.countdownSeconds + "秒");
                        installVerifyInfoActivity.timerHandler.sendEmptyMessageDelayed(1, 1000L);
                    }
                }
                break;
            case 1:
                PayPresenter payPresenter = (PayPresenter) target;
                if (msg.what == 1) {
                    payPresenter.handleResult((PayMessage) msg.obj);
                    return true;
                } else if (msg.what == 2) {
                    payPresenter.listener.onResult((PayMessage) msg.obj);
                }
                break;
            case 2:
                VerifyInfoActivity verifyInfoActivity = (VerifyInfoActivity) target;
                if (msg.what == 1) {
                    verifyInfoActivity.countdownSeconds--;
                    if (verifyInfoActivity.countdownSeconds < 0) {
                        verifyInfoActivity.sendCodeButton.setEnabled(true);
                        verifyInfoActivity.sendCodeButton.setText("获取验证码");
                    } else {
                        verifyInfoActivity.sendCodeButton.setEnabled(false);
                        verifyInfoActivity.sendCodeButton.setText(
                                verifyInfoActivity.countdownSeconds + "秒");
                        verifyInfoActivity.timerHandler.sendEmptyMessageDelayed(1, 1000L);
                    }
                }
                break;
            case 3:
                if (msg.what == 0) {
                    ((CountdownState) target).refresh();
                }
                break;
            default:
                // A what of 0 only wakes the parked thread, so 0 is never flushed as a record id.
                int messageId = msg.what;
                if (messageId == 0) {
                    if (((DownloadStoreImpl) target).parkedThread != null) {
                        LockSupport.unpark(((DownloadStoreImpl) target).parkedThread);
                        ((DownloadStoreImpl) target).parkedThread = null;
                    }
                    break;
                }
                // runningId holds the id being flushed while the flush runs. The finally block
                // puts it back to 0 and wakes the parked thread even when flushToDatabase throws,
                // so a waiter is not left parked.
                try {
                    ((DownloadStoreImpl) target).runningId.set(messageId);
                    ((DownloadStoreImpl) target).flushToDatabase(messageId);
                    ((DownloadStoreImpl) target).activeIds.add(messageId);
                } finally {
                    ((DownloadStoreImpl) target).runningId.set(0);
                    if (((DownloadStoreImpl) target).parkedThread != null) {
                        LockSupport.unpark(((DownloadStoreImpl) target).parkedThread);
                        ((DownloadStoreImpl) target).parkedThread = null;
                    }
                }
                break;
        }
        return false;
    }
}
