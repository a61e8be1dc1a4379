/*
 * Always throws, with message first, so raise(5, "size = ") gives "size = 5".
 */
package app.core;

/**
 * Raises IllegalArgumentException for a value that does not fit, e.g. "multipart != text/plain".
 */
public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    public static void raise(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
