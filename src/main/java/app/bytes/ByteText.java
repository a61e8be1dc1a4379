/*
 * Wraps an okio ByteString; toString decodes it as UTF-8, and EMPTY is one shared zero-length
 * instance.
 */
package app.bytes;

import okio.ByteString;

/**
 * An immutable run of bytes (okio's ByteString).
 */
public final class ByteText {
    public static final ByteText EMPTY = new ByteText(ByteString.EMPTY);

    public final ByteString bytes;

    public ByteText(ByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return bytes.utf8();
    }
}
