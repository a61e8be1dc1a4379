/*
 * Counts down for the duration and interval the caller gives, both in milliseconds; each tick
 * splits the remaining time into hours, minutes and seconds with the same arithmetic as
 * CodeCountdownTimer, and finishing does nothing.
 */
package app.permission;

import android.os.CountDownTimer;

public final class FormattingCountdownTimer extends CountDownTimer {


    public FormattingCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long hourMillis = 3600000;
        // For 5400000 ms left: hour = 1, rest = 1800000, minute = 30, sec = 0.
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
        if (hour < 10) {
            String.valueOf(hour);
        } else {
            String.valueOf(hour);
        }
        if (minute < 10) {
            String.valueOf(minute);
        } else {
            String.valueOf(minute);
        }
        if (sec < 10) {
            String.valueOf(sec);
            return;
        }
        String.valueOf(sec);
    }
}
