package g4;

import android.content.Context;
import android.content.pm.PackageManager;

import app.font.FontFamilyFetcher;
import app.font.FontFileInfo;
import app.font.FontProviderRequest;

/**
 * Stand-in for EmojiCompat's FontProviderHelper: asks the
 * request's font provider for the font (through the app's FontFamilyFetcher) and answers its first
 * file with the provider's result code, or null when the provider has none.
 */
public class FontProviderHelper {

    public h0.FontInfo a(Context context, FontProviderRequest request) throws PackageManager.NameNotFoundException {
        FontFamilyFetcher.provider(context, request);
        FontFileInfo[] files = FontFamilyFetcher.query(context, request);
        return files.length == 0 ? null : new h0.FontInfo(files[0].uri, files[0].resultCode);
    }
}
