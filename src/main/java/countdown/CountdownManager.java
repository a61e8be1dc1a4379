/*
 * Pairs the code button's view with its countdown timer.
 */
package countdown;

import android.widget.TextView;

import app.permission.CodeCountdownTimer;

/**
 * 获取验证码按钮的倒计时：{@code timer} 为 120 秒的 {@link CodeCountdownTimer}（模式 0），
 * 倒计时期间在 {@code view} 上显示剩余秒数。
 */
public class CountdownManager {
    public Object view;
    public Object timer;

    public CountdownManager(TextView view) {
        this.view = view;
        // view is assigned before the timer is built from this, so the timer gets a manager that
        // already holds its view.
        this.timer = new CodeCountdownTimer(this, 0);
    }
}
