/*
 * Drives a countdown on the TextView held by a CountdownManager, in one of two display styles
 * chosen by the mode given at construction. Mode 0 disables the view, shows the whole seconds left
 * on each tick, and on finish re-enables it with a fixed label. Any other mode shows the remaining
 * time as HH:MM:SS and re-enables the view on finish.
 */
package app.permission;

import android.os.CountDownTimer;
import android.widget.TextView;

import countdown.CountdownManager;

public final class CodeCountdownTimer extends CountDownTimer {
    public final CountdownManager viewHolder;
    public final int mode;

    public CodeCountdownTimer(CountdownManager countdownManager, int mode) {
        // Mode 1 gets a zero duration, so it goes straight to finishing once started; every other
        // mode, including 0, runs for 120000 ms, ticking every second.
        super(mode == 1 ? 0 : 120000, 1000L);
        this.mode = mode;
        this.viewHolder = countdownManager;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                TextView textView = (TextView) this.viewHolder.view;
                textView.setEnabled(true);
                textView.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                return;
            default:
                TextView textView2 = (TextView) this.viewHolder.view;
                textView2.setEnabled(true);
                "isMedicineOrder".equals(null);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                TextView textView = (TextView) this.viewHolder.view;
                textView.setEnabled(false);
                // Integer division drops the remainder, so 119500 ms left shows as 119 followed by
                // a fixed suffix.
                textView.setText((millisUntilFinished / 1000) + "\u79d2");
                return;
            default:
                // Split the remaining time into hours, minutes and seconds
                long hourMillis = 3600000;
                // For 3725000 ms: hour = 1, rest = 125000, minute = 2, sec = 5, giving 01:02:05;
                // with the two-minute duration this timer runs for, hour stays 0.
                long hour = millisUntilFinished / hourMillis;
                long rest = millisUntilFinished - (hourMillis * hour);
                long minute = rest / 60000;
                long sec = (rest - (60000 * minute)) / 1000;
                if (sec >= 60) {
                    sec %= 60;
                    minute += sec / 60;
                }
                if (minute >= 60) {
                    minute %= 60;
                    hour += minute / 60;
                }
                // Each part below 10 gets a leading zero, so each field is at least two digits
                // wide.
                String text = (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour)) + ":" + (minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute)) + ":" + (sec < 10 ? "0" + String.valueOf(sec) : String.valueOf(sec));
                if ("isMedicineOrder".equals(null)) {
                    text = text + "\u540e\u8ba2\u5355\u81ea\u52a8\u53d6\u6d88";
                }
                TextView textView2 = (TextView) this.viewHolder.view;
                textView2.setText(text);
                return;
        }
    }
}
