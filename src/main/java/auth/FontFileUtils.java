/*
 * Turns a content Uri into a read-only memory map of the whole file by opening a descriptor
 * through the content resolver and mapping its channel; any failure to open or map yields null
 * instead of an exception.
 */
package auth;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** File helpers for fetched fonts. */
public final class FontFileUtils {

    /** Maps the file behind a content Uri read-only into memory; null when it cannot be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // Try-with-resources closes the descriptor and the stream on every exit, yet the mapped
        // buffer stays valid after its channel is closed.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
            // The resolver can return null instead of throwing, and that case also gives null.
            if (pfd == null) {
                return null;
            }
            try (FileInputStream input = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = input.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            // Covers a missing file, which the resolver reports as FileNotFoundException, as well
            // as failures while mapping.
            return null;
        }
    }
}
