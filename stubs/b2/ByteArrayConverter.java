package b2;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

/**
 * Stand-in for Glide's ByteArrayLoader converter: kind 7 turns
 * the bytes into an InputStream, any other kind into a ByteBuffer.
 */
public final class ByteArrayConverter {
    public final int a;

    public ByteArrayConverter(int kind) {
        this.a = kind;
    }

    public Object b(byte[] bytes) {
        return a == 7 ? new ByteArrayInputStream(bytes) : ByteBuffer.wrap(bytes);
    }
}
