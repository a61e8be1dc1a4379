/*
 * Each read or skip catches IOException from the wrapped stream, stores it, and returns the end
 * marker: -1 for reads, 0 for skip. Later calls still reach the wrapped stream, and a later
 * failure replaces the stored one. Because reads never throw, the caller must check exception once
 * decoding ends.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads through to its stream; a read failure is kept in {@code exception} and reads as the
 * stream's end, so a decoder stops and its caller can rethrow the failure.
 */
public final class ExceptionPassthroughStream extends FilterInputStream {
    public IOException exception;

    public ExceptionPassthroughStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() {
        try {
            return super.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        try {
            return super.read(buffer, offset, length);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public long skip(long count) {
        try {
            return super.skip(count);
        } catch (IOException e) {
            exception = e;
            // skip reports 0 bytes skipped, because skip has no end marker like -1.
            return 0;
        }
    }
}
