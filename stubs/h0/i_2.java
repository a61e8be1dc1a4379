package h0;

import android.net.Uri;

/**
 * Stand-in for AndroidX FontsContractCompat.FontInfo (shrunk name {@code h0.i_2}): the font
 * file's Uri {@code a} and the provider's result code {@code f} (0 is OK).
 */
public final class i_2 {
    public final Uri a;
    public final int f;

    public i_2(Uri uri, int resultCode) {
        this.a = uri;
        this.f = resultCode;
    }
}
