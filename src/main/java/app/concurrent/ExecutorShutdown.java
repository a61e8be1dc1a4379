/*
 * Shuts an executor down and blocks the caller until it has fully terminated.
 */
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Closes an executor: no new tasks, then waits for the running ones. An interrupt while waiting
 * stops them all; the thread's interrupt flag is set again afterwards.
 */
public final class ExecutorShutdown {
    private ExecutorShutdown() {
    }

    public static void shutdown(ExecutorService executor) {
        if (executor.isTerminated()) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        // Each wait is capped at one day, but the loop keeps waiting, so this returns only after
        // every task has ended.
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // Only the first interrupt escalates to shutdownNow; later interrupts just resume
                // the wait.
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            // Catching InterruptedException cleared the flag, so it is set again here for callers
            // further up the stack.
            Thread.currentThread().interrupt();
        }
    }
}
