/*
 * Has a single method, so implementations must accept a null argument.
 */
package app.font;

/**
 * Receives a PendingCall's result (null when the call failed) on the reply handler's thread.
 */
public interface ResultCallback {
    void onResult(Object result);
}
