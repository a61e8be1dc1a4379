/*
 * Wraps platform tracing calls along with small unrelated helpers, among them a reader that walks
 * an OpenType font's table directory to find its emoji metadata.
 */
package tracing;

import android.os.Build;
import android.os.Trace;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

/**
 * Trace helper: opens systrace sections where tracing is on.
 */
public final class TraceHelper {

    private TraceHelper() {
    }

    public static boolean isEnabled() {
        // Trace.isEnabled exists only from API 29, so the version check comes first and
        // short-circuits on older devices.
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    /**
     * Reads an emoji font's metadata list: the "Emji" data of the font's OpenType "meta" table.
     * Throws IOException when the font has none.
     */
    public static ByteBuffer parse(MappedByteBuffer font) throws IOException {
        // duplicate gives its own position and limit, so the caller's buffer is not moved;
        // OpenType data is big-endian.
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        // The table count is the unsigned 16-bit value at offset 4; the table records start at 12
        // and take 16 bytes each, as tag, checksum, offset and length.
        int tables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            int record = 12 + i * 16;
            if (buffer.getInt(record) == 0x6D657461) {
                // The record's offset field locates the table; its data-map count sits 12 bytes
                // in, and 12-byte maps (tag, offset, length) follow from byte 16.
                int meta = buffer.getInt(record + 8);
                int maps = buffer.getInt(meta + 12);
                for (int j = 0; j < maps; j++) {
                    int map = meta + 16 + j * 12;
                    if (buffer.getInt(map) == 0x456D6A69) {
                        // Map offsets count from the table's start; slice returns just those
                        // bytes, starting at position 0.
                        buffer.position(meta + buffer.getInt(map + 4));
                        buffer.limit(buffer.position() + buffer.getInt(map + 8));
                        return buffer.slice();
                    }
                }
            }
        }
        // This is also reached when the table exists but lacks the wanted map.
        throw new IOException("Cannot read metadata.");
    }

    /** The value, or NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
