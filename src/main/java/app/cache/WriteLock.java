/*
 * Pairs a ReentrantLock with a plain int counter that callers update themselves.
 */
package app.cache;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A disk cache key's write lock and how many threads wait for or hold it.
 */
public final class WriteLock {
    public final ReentrantLock lock = new ReentrantLock();
    public int interestedThreads;
}
