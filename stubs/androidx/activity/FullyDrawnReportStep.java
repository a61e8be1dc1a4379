package androidx.activity;

/**
 * Stand-in for the AndroidX FullyDrawnReporter report step.
 */
public final class FullyDrawnReportStep {
    public final FullyDrawnReporter a;

    public FullyDrawnReportStep(FullyDrawnReporter reporter) {
        this.a = reporter;
    }

    /** Runs the report action unless it already ran. */
    public static void a(FullyDrawnReportStep step) {
        FullyDrawnReporter reporter = step.a;
        synchronized (reporter.b) {
            if (reporter.c) {
                return;
            }
            reporter.c = true;
        }
        reporter.e.run();
    }
}
