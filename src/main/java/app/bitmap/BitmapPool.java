/*
 * Reuses bitmaps matched exactly on width, height and config, under one lock. Held bytes are
 * counted by allocation size and checked against maxBytes.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Keeps mutable bitmaps for reuse, up to maxBytes in all; get hands out one of the asked size and
 * config, or a new one.
 */
public class BitmapPool {
    public final long maxBytes;
    private final ArrayList<Bitmap> pool = new ArrayList<>();
    private long bytes;

    public BitmapPool(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    public synchronized void put(Bitmap bitmap) {
        // put takes ownership either way: a bitmap that is already recycled, immutable, or would
        // pass maxBytes is recycled here, so the caller must stop using it.
        if (bitmap.isRecycled() || !bitmap.isMutable() || bytes + bitmap.getAllocationByteCount() > maxBytes) {
            bitmap.recycle();
            return;
        }
        pool.add(bitmap);
        bytes += bitmap.getAllocationByteCount();
    }

    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        // Searches newest first and needs an exact match; a 100x100 ARGB_8888 request never takes
        // a 200x200 bitmap.
        for (int i = pool.size() - 1; i >= 0; i--) {
            Bitmap bitmap = pool.get(i);
            if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                pool.remove(i);
                bytes -= bitmap.getAllocationByteCount();
                // Cleared to transparent so that no old pixels show through.
                bitmap.eraseColor(0);
                return bitmap;
            }
        }
        return Bitmap.createBitmap(width, height, config);
    }
}
