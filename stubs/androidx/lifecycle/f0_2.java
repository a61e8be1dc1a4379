package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.TargetRunnable;
import androidx.activity.t_2;

/**
 * Stand-in for AndroidX ProcessLifecycleOwner (obfuscated here as {@code f0_2}): counts started
 * ({@code a}) and resumed ({@code b}) activities; when the last one pauses, ON_PAUSE and ON_STOP
 * are sent 700 ms later ({@code TargetRunnable} kind 3) unless another activity comes back first.
 */
public final class f0_2 implements t_2 {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final Handler e = new Handler(Looper.getMainLooper());
    public final v_2 f = new v_2(this);
    public final Runnable g = new TargetRunnable(3, this);

    @Override
    public v_2 getLifecycle() {
        return f;
    }

    public void activityStarted() {
        a++;
        if (a == 1 && d) {
            f.e(m_2.ON_START);
            d = false;
        }
    }

    public void activityResumed() {
        b++;
        if (b == 1) {
            if (c) {
                f.e(m_2.ON_RESUME);
                c = false;
            } else {
                e.removeCallbacks(g);
            }
        }
    }

    public void activityPaused() {
        b--;
        if (b == 0) {
            e.postDelayed(g, 700);
        }
    }

    public void activityStopped() {
        a--;
        if (a == 0 && c) {
            f.e(m_2.ON_STOP);
            d = true;
        }
    }
}
