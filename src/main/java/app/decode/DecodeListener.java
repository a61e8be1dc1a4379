/*
 * Callbacks a bitmap decoder calls in order: first once the bounds are read, then with the decoded
 * bitmap and its pool.
 */
package app.decode;

import android.graphics.Bitmap;

import java.io.IOException;

import app.bitmap.BitmapPool;

/**
 * A bitmap decoder's steps: bounds read, decode done (a failure of the stream is thrown here,
 * after the bitmap went back to the pool).
 */
public interface DecodeListener {
    void onBoundsObtained();

    void onDecodeComplete(Bitmap bitmap, BitmapPool pool) throws IOException;
}
