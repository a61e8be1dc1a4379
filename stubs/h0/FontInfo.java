package h0;

import android.net.Uri;

/**
 * Stand-in for AndroidX FontsContractCompat.FontInfo: the font
 * file's Uri {@code a} and the provider's result code {@code f} (0 is OK).
 */
public final class FontInfo {
    /**
     * Only the Uri and result code are kept. AndroidX's FontInfo also carries the TTC index,
     * weight and italic flag.
     */
    public final Uri a;
    public final int f;

    public FontInfo(Uri uri, int resultCode) {
        this.a = uri;
        this.f = resultCode;
    }
}
