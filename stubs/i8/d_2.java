package i8;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Stand-in with two AndroidX roles under one short name ({@code i8.d_2}): as TypefaceCompat's
 * implementation, {@code c} builds a Typeface from the first font file; as EmojiCompat's metadata
 * loader callback, {@code n} keeps the loaded metadata in {@code a} and {@code m} the failure in
 * {@code b}.
 */
public class d_2 {
    public Object a;
    public Throwable b;

    public Typeface c(Context context, h0.FontInfo[] fonts, int style) {
        if (fonts.length == 0) {
            return null;
        }
        // Always takes the first file and ignores style. AndroidX's implementations pick the file
        // that best matches the requested weight and italic.
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(fonts[0].a, "r")) {
            return pfd == null ? null : new Typeface.Builder(pfd.getFileDescriptor()).build();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void n(Object metadataRepo) {
        a = metadataRepo;
    }

    public void m(Throwable error) {
        b = error;
    }
}
