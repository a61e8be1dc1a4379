/*
 * Turns font provider file descriptions into a Typeface, choosing the method by API level. From
 * API 29 each group of files becomes a FontFamily through buildFamily, and the builder's style
 * setting picks the face. Before that, one file is chosen by score, copied to a cache file and
 * loaded from there. Failures end in null rather than an exception, except that an empty array on
 * older releases throws at fonts[0].
 */
package typefaceimpl;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.font.FontFileInfo;

/**
 * Builds typefaces from font provider files. Style bit 1 asks for bold (weight 700), bit 2 for
 * italic. From API 29 the files become a font family; earlier releases load the best match from
 * a cache copy.
 */
public class TypefaceFactoryImpl {

    public Typeface createFromFontInfo(Context context, FontFileInfo[] fonts, int style) {
        if (Build.VERSION.SDK_INT >= 29) {
            FontFamily family = buildFamily(context, fonts);
            return family == null ? null
                    : new Typeface.CustomFallbackBuilder(family).setStyle(toStyle(style)).build();
        }
        FontFileInfo best = fonts[0];
        // The score is the weight distance plus 1000 for the wrong slant, so slant outweighs any
        // weight gap; e.g. for bold upright, a 400 upright face scores 300 and a 700 italic face
        // 1000. Ties keep the earlier face.
        int wanted = (style & 1) != 0 ? 700 : 400;
        for (FontFileInfo font : fonts) {
            if (Math.abs(font.weight - wanted) + (font.italic == ((style & 2) != 0) ? 0 : 1000)
                    < Math.abs(best.weight - wanted) + (best.italic == ((style & 2) != 0) ? 0 : 1000)) {
                best = font;
            }
        }
        try (InputStream in = context.getContentResolver().openInputStream(best.uri)) {
            // The provider stream is copied to a temporary file because createFromFile loads only
            // from a file; the file is deleted once the typeface is built.
            File file = File.createTempFile("font", ".ttf", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // The loop stops at end of stream; a null stream makes read throw, and the catch
                // returns null.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            Typeface typeface = Typeface.createFromFile(file);
            file.delete();
            return typeface;
        } catch (Exception e) {
            return null;
        }
    }

    /** API 29+: the first family that loads is the typeface, the others its fallbacks in order. */
    public Typeface createFromFontInfoWithFallback(Context context, List<FontFileInfo[]> families, int style) {
        // The first family that loads creates the builder and later ones become fallbacks in
        // order; families that fail to load are skipped without disturbing the rest.
        Typeface.CustomFallbackBuilder builder = null;
        for (FontFileInfo[] fonts : families) {
            FontFamily family = buildFamily(context, fonts);
            if (family == null) {
                continue;
            }
            if (builder == null) {
                builder = new Typeface.CustomFallbackBuilder(family);
            } else {
                builder.addCustomFallback(family);
            }
        }
        return builder == null ? null : builder.setStyle(toStyle(style)).build();
    }

    private static FontStyle toStyle(int style) {
        // Maps the style bits, e.g. 3 gives weight 700 with slant 1 (italic), and 0 gives 400
        // upright.
        return new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0);
    }

    /** Files that cannot be opened or read are left out; null when none loads. */
    private static FontFamily buildFamily(Context context, FontFileInfo[] fonts) {
        FontFamily.Builder builder = null;
        for (FontFileInfo info : fonts) {
            // The descriptor is opened read-only, and try-with-resources closes it after the Font
            // is built.
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(info.uri, "r", null)) {
                if (pfd == null) {
                    continue;
                }
                // Weight, slant and collection index come from the provider's data, not from the
                // file.
                Font font = new Font.Builder(pfd).setWeight(info.weight).setSlant(info.italic ? 1 : 0)
                        .setTtcIndex(info.ttcIndex).build();
                if (builder == null) {
                    builder = new FontFamily.Builder(font);
                } else {
                    // addFont throws for a second font of the same weight and slant; the catch
                    // skips that file and the loop goes on.
                    builder.addFont(font);
                }
            } catch (Exception e) {
                // this file is skipped
            }
        }
        return builder == null ? null : builder.build();
    }
}
