/*
 * An immutable value object whose fields are all public, final and set once in the constructor.
 * Nothing here checks the weight range, the ttc index or the Uri, so readers take the provider's
 * values exactly as given.
 */
package app.font;

import android.net.Uri;

/**
 * One font file a font provider answered: its content Uri, ttc index, weight, italic flag and the
 * provider's result code for it (0 is OK).
 */
public final class FontFileInfo {
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontFileInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
