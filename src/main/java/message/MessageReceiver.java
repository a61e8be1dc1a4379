/*
 * Consumes download status messages in the order they reach it.
 */
package message;

/**
 * Receives the download tasks' status messages.
 */
public interface MessageReceiver {
    void receive(StatusMessage event);
}
