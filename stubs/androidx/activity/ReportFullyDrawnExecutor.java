package androidx.activity;

import java.util.concurrent.Executor;

/**
 * Stand-in for AndroidX ReportFullyDrawnExecutor.
 */
public interface ReportFullyDrawnExecutor extends Executor {
}
