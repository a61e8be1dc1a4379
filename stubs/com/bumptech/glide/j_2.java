package com.bumptech.glide;

import android.os.Process;

/**
 * Stand-in for a short-named Glide/AndroidX runnable that does one job chosen by kind: 18 runs the
 * wrapped runnable at background thread priority (Glide's "glide-active-resources" thread), 17
 * runs a queued launcher task on the pool thread. Kind 14 (built for a BottomSheetBehavior and
 * never kept) has no job.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) target).run();
                break;
            case 17:
                ((Runnable) target).run();
                break;
            default:
                break;
        }
    }
}
