/*
 * Groups shadow operations recorded in one local frame and draws them through the outer matrix
 * combined with its own, so the children only ever get the composed transform.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

import shadow.ShadowPainter;

/** The shadows of one corner or edge, drawn through the matrix that placed it in the outline. */
public final class CompositeShadowOperation extends ShadowOperation {
    public final List operations;
    public final Matrix matrix;

    public CompositeShadowOperation(List operations, Matrix matrix) {
        this.operations = operations;
        this.matrix = matrix;
    }

    @Override
    public void draw(Matrix outer, ShadowPainter painter, int elevation, Canvas canvas) {
        // preConcat makes the local matrix act first and outer second, so points go from the
        // part's frame into the outline. The inherited transform field is overwritten on every
        // call.
        transform.set(outer);
        transform.preConcat(matrix);
        for (Object operation : operations) {
            ((ShadowOperation) operation).draw(transform, painter, elevation, canvas);
        }
    }
}
