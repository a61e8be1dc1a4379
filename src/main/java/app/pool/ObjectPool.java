/*
 * obtain and release both lock the idle deque, so threads can share one pool. obtain returns a
 * pooled WriteLock, or a new one when the deque is empty.
 */
package app.pool;

import java.util.ArrayDeque;

import app.cache.WriteLock;

/**
 * Reuses released objects: kind 1 keeps up to 10 idle WriteLocks.
 */
public final class ObjectPool {
    public final int kind;
    private final ArrayDeque<Object> idle = new ArrayDeque<>();

    public ObjectPool(int kind) {
        this.kind = kind;
    }

    public WriteLock obtain() {
        synchronized (idle) {
            WriteLock lock = (WriteLock) idle.poll();
            return lock != null ? lock : new WriteLock();
        }
    }

    public void release(Object object) {
        synchronized (idle) {
            // At most 10 objects stay idle. An object released when 10 are already held is simply
            // not kept.
            if (idle.size() < 10) {
                idle.offer(object);
            }
        }
    }
}
