/*
 * Base of the shadow steps: each draws itself through the matrix it is given with the shared
 * painter, and may reuse its own transform between calls.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import shadow.ShadowPainter;

/** Draws the shadow of one part of an outline; {@code transform} is its scratch matrix. */
public abstract class ShadowOperation {
    public final Matrix transform = new Matrix();

    public abstract void draw(Matrix matrix, ShadowPainter painter, int elevation, Canvas canvas);
}
