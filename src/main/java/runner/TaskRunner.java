/*
 * Runs download tasks on a three-thread pool and keeps a map from task id to Future, so tasks can
 * be cancelled or queried by id. Every map access is synchronized on the runner.
 */
package runner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util2.DownloadThreadFactory;

/**
 * Runs download tasks on up to three "FileDownloader-Net" threads and knows which ids are running.
 */
public final class TaskRunner {
    private final HashMap<Integer, Future<?>> running = new HashMap<>();
    /**
     * Core and max are both 3 with an unbounded queue, so a fourth task waits instead of adding a
     * thread.
     */
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 3, 15L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new DownloadThreadFactory("Net"));

    public TaskRunner() {
        // Lets idle threads exit after 15 seconds, so the pool holds no threads while downloads
        // are idle.
        pool.allowCoreThreadTimeOut(true);
    }

    /** then runs once the task no longer counts as running. */
    public synchronized void execute(final int id, final Runnable task, final Runnable then) {
        // execute holds the runner's lock across the put, and the finally block takes the same
        // lock, so the removal cannot happen before the entry is put.
        running.put(id, pool.submit(() -> {
            try {
                task.run();
            } finally {
                synchronized (TaskRunner.this) {
                    running.remove(id);
                }
            }
            // then runs outside the lock and only when task returned normally; if task throws, the
            // exception goes into the Future and then is skipped.
            then.run();
        }));
    }

    /** Interrupts the task; false when it was not running. */
    public synchronized boolean cancel(int id) {
        // The entry is removed first, so isRunning reports false at once. A task cancelled before
        // it starts never runs, and its then never runs either.
        Future<?> future = running.remove(id);
        return future != null && future.cancel(true);
    }

    public synchronized boolean isRunning(int id) {
        Future<?> future = running.get(id);
        // An entry whose Future is done still reads as not running.
        return future != null && !future.isDone();
    }

    public synchronized int activeCount() {
        // Counts queued tasks as well as executing ones, since both have map entries.
        return running.size();
    }

    public synchronized ArrayList<Integer> runningIds() {
        // Returns a copy, so callers can iterate it while tasks finish.
        return new ArrayList<>(running.keySet());
    }
}
