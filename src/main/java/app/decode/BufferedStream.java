/*
 * Buffers a stream and raises any requested mark limit to at least markLimit.
 */
package app.decode;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * A buffered stream whose mark holds at least {@code markLimit} bytes (a decoder sets it to the
 * buffer size once it has read an image's bounds, so it can reset to the start).
 */
public final class BufferedStream extends BufferedInputStream {
    public final byte[] buffer;
    public int markLimit;

    public BufferedStream(InputStream in, int size) {
        super(in, size);
        // Keeps the array the superclass allocated at construction.
        buffer = buf;
    }

    @Override
    public synchronized void mark(int readLimit) {
        // A markLimit of 0 leaves the caller's limit unchanged; with markLimit 65536, mark(1024)
        // keeps 65536 bytes.
        super.mark(Math.max(readLimit, markLimit));
    }
}
