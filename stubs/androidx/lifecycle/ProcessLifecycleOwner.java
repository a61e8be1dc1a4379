package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.TargetRunnable;
import androidx.activity.LifecycleOwner;

/**
 * Stand-in for AndroidX ProcessLifecycleOwner: counts started
 * ({@code a}) and resumed ({@code b}) activities; when the last one pauses, ON_PAUSE and ON_STOP
 * are sent 700 ms later ({@code TargetRunnable} kind 3) unless another activity comes back first.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final Handler e = new Handler(Looper.getMainLooper());
    public final LifecycleRegistry f = new LifecycleRegistry(this);
    public final Runnable g = new TargetRunnable(3, this);

    @Override
    public LifecycleRegistry getLifecycle() {
        return f;
    }

    public void activityStarted() {
        a++;
        if (a == 1 && d) {
            f.e(Lifecycle.Event.ON_START);
            d = false;
        }
    }

    public void activityResumed() {
        b++;
        if (b == 1) {
            if (c) {
                f.e(Lifecycle.Event.ON_RESUME);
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
            f.e(Lifecycle.Event.ON_STOP);
            d = true;
        }
    }
}
