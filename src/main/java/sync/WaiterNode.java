/*
 * One link in a future's waiter list; both fields are volatile so other threads see updates.
 */
package sync;

/**
 * A thread waiting for a future's value, linked to the next waiter.
 */
public final class WaiterNode {
    public volatile Thread thread;
    public volatile WaiterNode next;
}
