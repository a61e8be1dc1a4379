/*
 * One link in a future's listener list, holding a task, the executor to run it on, and the
 * following node.
 */
package sync;

import java.util.concurrent.Executor;

/**
 * A listener to run on an executor once a future completes, linked to the next listener.
 */
public final class ListenerNode {
    public Runnable task;
    public Executor executor;
    public ListenerNode next;
}
