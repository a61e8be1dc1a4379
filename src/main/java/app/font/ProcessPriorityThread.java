/*
 * The priority is set inside run, so it applies to the new thread itself and not to the thread
 * that constructs it.
 */
package app.font;

import android.os.Process;

/**
 * The font fetch executor's thread: runs its work at background priority.
 */
public final class ProcessPriorityThread extends Thread {

    public ProcessPriorityThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
    }

    @Override
    public void run() {
        // This must come before super.run(); otherwise the runnable's work would start at the
        // default priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
