/*
 * Has a single method, so a lambda can supply the work, and that method may throw any checked
 * exception.
 */
package app.font;

/**
 * Work whose result a BridgeTask (kind 0) hands to a ResultCallback.
 */
public interface PendingCall {
    Object call() throws Exception;
}
