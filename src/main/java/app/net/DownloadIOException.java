/*
 * IOException subtype carrying a message and, in the second constructor, the cause behind it.
 */
package app.net;

import java.io.IOException;

public final class DownloadIOException extends IOException {

    public DownloadIOException(String detailMessage) {
        super(detailMessage);
    }
    
    public DownloadIOException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
