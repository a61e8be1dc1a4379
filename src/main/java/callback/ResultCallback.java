/*
 * A no-argument action with no result, run later by whoever holds it.
 */
package callback;

/** A deferred action that a button runs when tapped (ClickDispatcher(9)). */
public interface ResultCallback {
    void invoke();
}
