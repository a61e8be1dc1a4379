/*
 * Records a path in a local frame as drawing operations plus matching shadow operations, tracking
 * the current point and heading; appendTo replays only the drawing operations through a matrix.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class ShapePath {

    public float currentX;
    public float currentY;
    public float startY;
    public float currentAngle;
    public float endAngle;
    public final ArrayList operations = new ArrayList();
    public final ArrayList shadowOperations = new ArrayList();

    public ShapePath() {
        reset(0.0F, 270.0F, 0.0f);
    }

    public final void reset(float startY, float startAngle, float currentAngle) {
        this.startY = startY;
        this.currentX = 0.0F;
        this.currentY = startY;
        this.currentAngle = startAngle;
        // The third argument is added to the start angle; ShapeBuilder passes (0, 270, 0), giving
        // endAngle 270.
        this.endAngle = (startAngle + currentAngle) % 360.0F;
        operations.clear();
        shadowOperations.clear();
    }

    public final void lineTo(float x, float y) {
        PathLineOperation pathLineOperation = new PathLineOperation();
        pathLineOperation.x = x;
        pathLineOperation.y = y;
        operations.add(pathLineOperation);
        EdgeShadowOperation edgeShadowOperation = new EdgeShadowOperation(pathLineOperation, currentX, currentY);
        // The heading is the segment's angle plus 270; a line along +x gives 270, so from the
        // default heading no turn arc is added.
        float angle = edgeShadowOperation.getAngle() + 270.0f;
        addArc(angle);
        shadowOperations.add(edgeShadowOperation);
        this.currentAngle = angle;
        this.currentX = x;
        this.currentY = y;
    }

    public final void addArc(float angle) {
        float previousAngle = this.currentAngle;
        if (previousAngle == angle) {
            return;
        }
        // Example: heading 270 turning to 0 gives sweep 90 and adds an arc; 0 to 270 gives 270,
        // above 180, so nothing is added and the heading stays unchanged.
        float sweepAngle = ((angle - previousAngle) + 360.0f) % 360.0f;
        if (sweepAngle > 180.0f) {
            return;
        }
        float x = this.currentX;
        float y = this.currentY;
        // The arc goes only to shadowOperations, never to operations, so appendTo never draws it.
        ArcOperation arcOperation = new ArcOperation(x, y, x, y);
        arcOperation.startAngle = currentAngle;
        arcOperation.sweepAngle = sweepAngle;
        shadowOperations.add(new ArcShadowOperation(arcOperation));
        this.currentAngle = angle;
    }

    public final void appendTo(Matrix matrix, Path path) {
        ArrayList operations = this.operations;
        int size = operations.size();
        for (int i = 0; i < size; i++) {
            ((PathOperation) operations.get(i)).applyToPath(matrix, path);
        }
    }
}
