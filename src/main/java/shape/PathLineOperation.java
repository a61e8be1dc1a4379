/*
 * Records a straight step; its end point is set after construction and added with lineTo when the
 * step is replayed.
 */
package shape;

import android.graphics.Path;

/** A straight line to (x, y). */
public final class PathLineOperation extends PathOperation {
    public float x;
    public float y;

    @Override
    void draw(Path path) {
        path.lineTo(x, y);
    }
}
