/*
 * Resolves a corner size against bounds: an absolute size passes through unchanged, and a relative
 * one scales by the shorter side, e.g. 0.5 on a 100×40 box gives 20.
 */
package shape;

import android.graphics.RectF;

/** A corner size in pixels, or, when relative, as a fraction of the shorter side of the bounds. */
public final class CornerSize {
    public final float size;
    public final boolean relative;

    public CornerSize(float size, boolean relative) {
        this.size = size;
        this.relative = relative;
    }

    public float getSize(RectF bounds) {
        return relative ? size * Math.min(bounds.width(), bounds.height()) : size;
    }
}
