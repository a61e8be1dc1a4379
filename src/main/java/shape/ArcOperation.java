/*
 * Records one arc step for a ShapePath: the oval is fixed at construction and the angles are set
 * afterwards, and draw appends the arc joined by a line from the current point instead of starting
 * a new contour.
 */
package shape;

import android.graphics.Path;
import android.graphics.RectF;

/** An arc of the oval (left, top, right, bottom) from startAngle turning sweepAngle degrees. */
public final class ArcOperation extends PathOperation {
    public final RectF oval;
    public float startAngle;
    public float sweepAngle;

    public ArcOperation(float left, float top, float right, float bottom) {
        this.oval = new RectF(left, top, right, bottom);
    }

    @Override
    void draw(Path path) {
        path.arcTo(oval, startAngle, sweepAngle, false);
    }
}
