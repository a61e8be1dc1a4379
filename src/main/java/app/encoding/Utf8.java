/*
 * Encodes a string as UTF-8 bytes through okio's ByteString and wraps them in a ByteText.
 */
package app.encoding;

import app.bytes.ByteText;
import okio.ByteString;

/**
 * UTF-8 encoding of text.
 */
public final class Utf8 {
    private Utf8() {
    }

    public static ByteText encode(String text) {
        return new ByteText(ByteString.encodeUtf8(text));
    }
}
