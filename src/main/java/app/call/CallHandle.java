/*
 * Two-method contract for stopping a running call and asking its state.
 */
package app.call;

/**
 * A call in flight that can be cancelled.
 */
public interface CallHandle {
    void cancel();

    boolean isCanceled();
}
