/*
 * Defers a runnable until the activity's decor view next draws. execute() stores the runnable in b
 * and, when c is set, forces a redraw; otherwise it posts a TargetRunnable that runs the runnable
 * on the next animation frame. onDraw() runs and clears the runnable. Once the FullyDrawnReporter
 * has reported, or the deadline in a has passed, onDraw clears c and posts this object, whose
 * run() unregisters it as a draw listener.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Holds a runnable until the next frame is drawn, and stops listening for draws once reporting is
 * done or the deadline has passed.
 */
public final class ReportFullyDrawnExecutorImpl implements ReportFullyDrawnExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final androidx.fragment.app.ComponentActivity d;
    /**
     * The pending runnable, or null when none waits. execute writes it, and whichever of onDraw or
     * TargetRunnable kind 0 runs first runs it and clears it.
     */
    public Runnable b;
    public final long a;
    /**
     * Whether draw listening is active. onDraw sets it false before posting removal, and after
     * that execute uses postOnAnimation instead of invalidating.
     */
    public boolean c;

    public ReportFullyDrawnExecutorImpl(androidx.fragment.app.ComponentActivity activity) {
        this.d = activity;
        // The deadline is 10,000 ms of uptime after construction, so it does not move if the wall
        // clock changes.
        this.a = SystemClock.uptimeMillis() + 10000;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.getClass();
        this.b = runnable;
        androidx.fragment.app.ComponentActivity activity = this.d;
        View decorView = activity.getWindow().getDecorView();
        decorView.getClass();
        // While listening, a redraw is forced so onDraw runs the pending runnable. invalidate()
        // must be called on the main thread, and postInvalidate() is used from any other thread.
        if (this.c) {
            if (s7.Intrinsics.a(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        // When not listening, the runnable is run directly on the next animation frame.
        decorView.postOnAnimation(new TargetRunnable(0, this));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.b;
        androidx.fragment.app.ComponentActivity activity = this.d;
        if (runnable != null) {
            runnable.run();
            this.b = null;
            FullyDrawnReporter fullyDrawnReporter = activity.getFullyDrawnReporter();
            boolean reported;
            // Reading under the reporter's b lock keeps this read ordered with writes made under
            // the same lock.
            synchronized (fullyDrawnReporter.b) {
                reported = fullyDrawnReporter.c;
            }
            if (reported) {
                this.c = false;
                // The listener is removed in a posted step, because ViewTreeObserver throws if an
                // OnDrawListener is removed while draws are being dispatched.
                activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        // If nothing is pending and the deadline has passed, listening stops.
        if (SystemClock.uptimeMillis() > this.a) {
            this.c = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        androidx.fragment.app.ComponentActivity activity = this.d;
        View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.removeOnDrawListener(this);
    }
}
