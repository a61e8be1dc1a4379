package androidx.activity;

import java.util.concurrent.Executor;

/**
 * Stand-in for AndroidX ReportFullyDrawnExecutor (obfuscated here as {@code o_2}).
 */
public interface o_2 extends Executor {
}
