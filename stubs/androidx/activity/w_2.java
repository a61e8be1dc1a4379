package androidx.activity;

import java.util.concurrent.Executor;

/**
 * Stand-in for AndroidX FullyDrawnReporter (obfuscated here as {@code w_2}): {@code a()} hands the
 * report step to the executor; the report action runs once, and {@code c} tells whether it has.
 */
public final class w_2 {
    public final Object b = new Object();
    public boolean c;
    public final Executor d;
    public final Runnable e;

    public w_2(Executor executor, Runnable reportFullyDrawn) {
        this.d = executor;
        this.e = reportFullyDrawn;
    }

    public void a() {
        d.execute(new TargetRunnable(1, new v_2(this)));
    }
}
