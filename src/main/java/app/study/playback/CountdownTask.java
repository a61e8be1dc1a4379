/*
 * Timer task whose kind picks its job. Kind 0 posts a runnable back onto the playback activity's
 * UI thread. Any other kind treats target as the countdown manager and decrements the shared
 * static remaining count on each tick. When the count is already zero, it stops both the manager's
 * timer and the singleton's timer and clears the linked countdown state.
 */
package app.study.playback;

import android.os.Handler;

import androidx.activity.TargetRunnable;

import com.soldemex.android.ui.study.activity.PlayVideoActivity;

import countdown.CountdownState;
import app.session.ModeHolder;
import tips.AliPayTipDialog;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    /**
     * 0 expects target to be the playback activity, and any other value expects a countdown
     * manager; the cast happens in run, so a wrong type fails only when the timer fires.
     */
    public final int kind;
    public final Object target;

    public CountdownTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((PlayVideoActivity) target).runOnUiThread(new TargetRunnable(5, this));
                break;
            default:
                CountdownManager manager = (CountdownManager) target;
                // remaining is static, so every manager shares one count; with remaining 3, three
                // ticks bring it to 0 and the fourth tick takes the stop branch.
                if (CountdownManager.remaining != 0) {
                    CountdownManager.remaining--;
                } else {
                    Timer timer = (Timer) manager.timer;
                    if (timer != null) {
                        timer.cancel();
                        manager.timer = null;
                    }
                    ModeHolder holder = (ModeHolder) manager.callback;
                    if (holder != null) {
                        CountdownState countdownState = (CountdownState) holder.value;
                        countdownState.running = false;
                        countdownState.finished = false;
                        try {
                            ((Handler) countdownState.handler).removeMessages(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CountdownManager instance = CountdownManager.getInstance();
                        Timer instanceTimer = (Timer) instance.timer;
                        if (instanceTimer != null) {
                            instanceTimer.cancel();
                            instance.timer = null;
                        }
                        if (countdownState.listener != null) {
                            AliPayTipDialog.getInstance().getClass();
                            throw null;
                        }
                    }
                }
                break;
        }
    }
}
