/*
 * The Typeface constructor always sets result 0. The int constructor always leaves typeface null,
 * so a reader tells success from failure by result.
 */
package app.font;

import android.graphics.Typeface;

/**
 * A font fetch's answer: the typeface with result 0, or no typeface and the failure code (-1 no
 * provider package, -2 wrong certificates, -3 load failed, or the provider's own code).
 */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int result;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }

    public TypefaceResult(int result) {
        this.typeface = null;
        this.result = result;
    }
}
