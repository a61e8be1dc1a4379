/*
 * Holds the single MessageHub, created when the class loads.
 */
package message;

/**
 * The one message hub of the download service.
 */
public final class MessageHubHolder {
    public static final MessageHub INSTANCE = new MessageHub();

    private MessageHubHolder() {
    }
}
