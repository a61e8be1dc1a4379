/*
 * A mutable slot for one ThreadPoolExecutor, null until assigned.
 */
package app.executor;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds a thread pool built by its owner.
 */
public final class ExecutorHolder {
    public ThreadPoolExecutor executor;
}
