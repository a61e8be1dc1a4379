/*
 * Routes each download status message to one consumer: the manager's post when a handler is set,
 * else straight to the receiver.
 */
package message;

import app.download.FileDownloadManager;

/**
 * Where the download tasks send their status messages: the receiver gets them through handler's
 * delivery thread; with no handler they go to the receiver directly, with no receiver they drop.
 */
public final class MessageHub {
    public volatile MessageReceiver receiver;
    public volatile FileDownloadManager handler;

    public void post(StatusMessage message) {
        // Reading each volatile field once into a local keeps the null check and the call on the
        // same object if another thread swaps it.
        FileDownloadManager handler = this.handler;
        MessageReceiver receiver = this.receiver;
        if (handler != null) {
            // A handler, once set, takes priority and the receiver is not called here.
            handler.post(message);
        } else if (receiver != null) {
            receiver.receive(message);
        }
    }
}
