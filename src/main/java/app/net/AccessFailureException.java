/*
 * Checked IllegalAccessException subtype that carries only a message.
 */
package app.net;

public final class AccessFailureException extends IllegalAccessException {

    public AccessFailureException(String message) {
        super(message);
    }
}
