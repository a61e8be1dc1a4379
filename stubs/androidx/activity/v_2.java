package androidx.activity;

/**
 * Stand-in for the AndroidX FullyDrawnReporter report step (obfuscated here as {@code v_2}).
 */
public final class v_2 {
    public final w_2 a;

    public v_2(w_2 reporter) {
        this.a = reporter;
    }

    /** Runs the report action unless it already ran. */
    public static void a(v_2 step) {
        w_2 reporter = step.a;
        synchronized (reporter.b) {
            if (reporter.c) {
                return;
            }
            reporter.c = true;
        }
        reporter.e.run();
    }
}
