/*
 * Base of the replayable path steps: subclasses append in local coordinates, and applyToPath maps
 * them through a matrix by moving the whole path out and back.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One drawing step of a ShapePath, recorded in the path's local frame and replayed through a
 * matrix.
 */
public abstract class PathOperation {

    /**
     * Moves the path into the local frame, draws the step there and moves it back, so the step is
     * drawn through the matrix.
     */
    public final void applyToPath(Matrix matrix, Path path) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        // The order matters: the existing path goes into the local frame, the step is added there,
        // and then everything returns, so earlier steps end up where they were.
        path.transform(inverse);
        draw(path);
        path.transform(matrix);
    }

    abstract void draw(Path path);
}
