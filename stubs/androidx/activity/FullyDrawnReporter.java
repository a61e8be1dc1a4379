package androidx.activity;

import java.util.concurrent.Executor;

/**
 * Stand-in for AndroidX FullyDrawnReporter: {@code a()} hands the
 * report step to the executor; the report action runs once, and {@code c} tells whether it has.
 */
public final class FullyDrawnReporter {
    public final Object b = new Object();
    public boolean c;
    public final Executor d;
    public final Runnable e;

    public FullyDrawnReporter(Executor executor, Runnable reportFullyDrawn) {
        this.d = executor;
        this.e = reportFullyDrawn;
    }

    public void a() {
        d.execute(new TargetRunnable(1, new FullyDrawnReportStep(this)));
    }
}
