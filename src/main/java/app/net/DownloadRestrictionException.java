/*
 * It is unchecked, so it can pass through methods that have no throws clause. It carries a message
 * but no cause.
 */
package app.net;

/**
 * A download the settings do not allow now; it fails at once and is not retried.
 */
public class DownloadRestrictionException extends RuntimeException {

    public DownloadRestrictionException(String message) {
        super(message);
    }
}
