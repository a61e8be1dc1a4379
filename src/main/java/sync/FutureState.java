/*
 * Holds a future's result and the heads of its linked listener and waiter lists in volatile
 * fields, so writes from one thread are seen by others.
 */
package sync;

/**
 * A future whose waiters and listeners are kept as linked nodes (the state AppUtils' abstract
 * compare-and-set methods act on).
 */
public class FutureState {
    public volatile Object value;
    public volatile ListenerNode listeners;
    public volatile WaiterNode waiters;
}
