/*
 * Builds the outline of a rectangle whose four corners and edges each come from a
 * ShapeAppearanceModel, and optionally records their shadow operations into a ShadowState. Indexes
 * run clockwise from the top-right corner (0) to the top-left (3), and edge i joins corner i to
 * corner (i + 1) % 4, so edge 0 is the right edge and edge 3 the top one. The first loop builds
 * each corner in its own frame and fixes its corner and edge transforms; the second stitches
 * corners and edges into the output path. The Path, matrix and array fields are scratch state
 * overwritten by each buildPath call.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.core.DispatchHolder;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapeBuilder {

    public final ShapePath[] shapePaths = new ShapePath[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    /**
     * Each edge frame starts at the mapped end point of its corner's path and shares that corner's
     * rotation.
     */
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    public final Path rectPath = new Path();
    public final ShapePath tempEdge = new ShapePath();

    public final float[] tempPoints = new float[2];
    public final float[] tempPoint2 = new float[2];
    public final Path tempPath = new Path();
    public final Path scratchPath = new Path();
    public final boolean compatShadow = true;

    public ShapeBuilder() {
        for (int i = 0; i < 4; i++) {
            shapePaths[i] = new ShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    public final void buildPath(ShapeAppearanceModel model, float interpolation, RectF bounds, DispatchHolder holder, Path path) {
        float edgeLength;
        float centerY;
        CornerSize cornerSize;
        CornerTreatment cornerTreatment;
        // rewind clears the caller's path, so its earlier contents are replaced, not added to.
        path.rewind();
        edgePath.rewind();
        rectPath.rewind();
        rectPath.addRect(bounds, Path.Direction.CW);
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 1:
                    cornerSize = model.bottomRightCornerSize;
                    break;
                case 2:
                    cornerSize = model.bottomLeftCornerSize;
                    break;
                case 3:
                    cornerSize = model.topLeftCornerSize;
                    break;
                default:
                    cornerSize = model.topRightCornerSize;
                    break;
            }
            switch (i) {
                case 1:
                    cornerTreatment = model.bottomRightCorner;
                    break;
                case 2:
                    cornerTreatment = model.bottomLeftCorner;
                    break;
                case 3:
                    cornerTreatment = model.topLeftCorner;
                    break;
                default:
                    cornerTreatment = model.topRightCorner;
                    break;
            }
            ShapePath shapePath = shapePaths[i];
            float size = cornerSize.getSize(bounds);
            cornerTreatment.buildCornerPath(shapePath, interpolation, size);
            int next = i + 1;
            // The rotation is ((i + 1) % 4) * 90, so corners 0 to 3 turn by 90, 180, 270 and 0
            // degrees; the top-left corner keeps the unrotated frame.
            int angle = next % 4 * 90;
            float rotation = angle;
            cornerTransforms[i].reset();
            PointF pointF = this.tempPoint;
            switch (i) {
                case 1:
                    pointF.set(bounds.right, bounds.bottom);
                    break;
                case 2:
                    pointF.set(bounds.left, bounds.bottom);
                    break;
                case 3:
                    pointF.set(bounds.left, bounds.top);
                    break;
                default:
                    pointF.set(bounds.right, bounds.top);
                    break;
            }
            // setTranslate then preRotate rotates points first and then moves them to the corner
            // point; in bounds (0, 0, 100, 50), corner 1 maps local (10, 0) to (90, 50).
            cornerTransforms[i].setTranslate(tempPoint.x, tempPoint.y);
            cornerTransforms[i].preRotate(rotation);
            ShapePath shapePath2 = shapePaths[i];
            tempPoints[0] = shapePath2.currentX;
            tempPoints[1] = shapePath2.currentY;
            cornerTransforms[i].mapPoints(tempPoints);
            edgeTransforms[i].reset();
            edgeTransforms[i].setTranslate(tempPoints[0], tempPoints[1]);
            edgeTransforms[i].preRotate(rotation);
        }
        // The second pass needs every corner transform from the first, since each edge spans from
        // corner i to corner (i + 1) % 4.
        for (int i = 0; i < 4; i++) {
            ShapePath shapePath = shapePaths[i];
            tempPoints[0] = 0.0f;
            // Each corner starts at (0, startY) in its frame; corner 0's start opens the path, and
            // later corners are joined by a straight line from the path's current point.
            tempPoints[1] = shapePath.startY;
            cornerTransforms[i].mapPoints(tempPoints);
            if (i == 0) {
                path.moveTo(tempPoints[0], tempPoints[1]);
            } else {
                path.lineTo(tempPoints[0], tempPoints[1]);
            }
            shapePaths[i].appendTo(cornerTransforms[i], path);
            if (holder != null) {
                ShapePath cornerPath = shapePaths[i];
                Matrix matrix = cornerTransforms[i];
                // holder.target must be a ShadowState; bits 0 to 3 of its flags refer to corners
                // and 4 to 7 to edges, and each bit is cleared when that shadow is rebuilt.
                ShadowState state = (ShadowState) holder.target;
                BitSet flags = state.flags;
                flags.set(i, false);
                ShadowOperation[] cornerShadows = state.cornerShadows;
                // addArc turns the recorded heading to endAngle before the shadows are copied; the
                // list and matrix are copied because shapePaths and the transforms are reused on
                // the next call.
                cornerPath.addArc(cornerPath.endAngle);
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList list = new ArrayList<>(cornerPath.shadowOperations);
                cornerShadows[i] = new CompositeShadowOperation(list, matrixCopy);
            }
            int next = (i + 1) % 4;
            ShapePath shapePath2 = shapePaths[i];
            tempPoints[0] = shapePath2.currentX;
            tempPoints[1] = shapePath2.currentY;
            cornerTransforms[i].mapPoints(tempPoints);
            ShapePath shapePath3 = shapePaths[next];
            this.tempPoint2[0] = 0.0f;
            this.tempPoint2[1] = shapePath3.startY;
            cornerTransforms[next].mapPoints(this.tempPoint2);
            // The edge length is the distance from the end of corner i to the start of the next
            // corner, shortened by 0.001 and clamped at 0; in bounds (0, 0, 100, 50) with corners
            // ending and starting at their corner points, the right edge gets 49.999.
            edgeLength = Math.max((float) Math.hypot(tempPoints[0] - tempPoint2[0], tempPoints[1] - tempPoint2[1]) - 0.001f, 0.0f);
            ShapePath shapePath4 = shapePaths[i];
            tempPoints[0] = shapePath4.currentX;
            tempPoints[1] = shapePath4.currentY;
            cornerTransforms[i].mapPoints(tempPoints);
            if (i == 1 || i == 3) {
                centerY = Math.abs(bounds.centerX() - tempPoints[0]);
            } else {
                centerY = Math.abs(bounds.centerY() - tempPoints[1]);
            }

            // tempEdge is reused for every edge, restarting at the frame origin with heading 270
            // before its single line is added.
            tempEdge.reset(0.0f, 270.0f, 0.0f);

            EdgeTreatment edgeTreatment = null;
            switch (i) {
                case 1:
                    edgeTreatment = model.bottomEdge;
                    break;
                case 2:
                    edgeTreatment = model.leftEdge;
                    break;
                case 3:
                    edgeTreatment = model.topEdge;
                    break;
                default:
                    edgeTreatment = model.rightEdge;
                    break;
            }
            // getClass() throws NullPointerException when the model has no treatment for this
            // edge; the edge itself is the straight line added next.
            edgeTreatment.getClass();
            tempEdge.lineTo(edgeLength, 0.0f);

            Path path2 = tempPath;
            path2.reset();
            tempEdge.appendTo(edgeTransforms[i], path2);
            // Edges that overlap a neighbouring corner are collected separately and merged at the end.
            if (compatShadow && (hasIntersection(path2, i) || hasIntersection(path2, next))) {
                path2.op(path2, rectPath, Path.Op.DIFFERENCE);
                tempPoints[0] = 0.0f;
                tempPoints[1] = tempEdge.startY;
                edgeTransforms[i].mapPoints(tempPoints);
                // The edge gets its own moveTo in edgePath, so it forms a separate contour that
                // the union after the loop merges into path.
                edgePath.moveTo(tempPoints[0], tempPoints[1]);
                tempEdge.appendTo(edgeTransforms[i], edgePath);
            } else {
                tempEdge.appendTo(edgeTransforms[i], path);
            }
            if (holder != null) {
                Matrix matrix = edgeTransforms[i];
                ShadowState state = (ShadowState) holder.target;
                state.flags.set(i + 4, false);
                ShadowOperation[] edgeShadows = state.edgeShadows;
                tempEdge.addArc(tempEdge.endAngle);
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList list = new ArrayList<>(tempEdge.shadowOperations);
                edgeShadows[i] = new CompositeShadowOperation(list, matrixCopy);
            }
        }
        path.close();
        edgePath.close();
        // The union runs only when at least one edge went to edgePath.
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Replaces path with its intersection with corner i's placed outline and returns true when
     * that intersection has a non-empty bounding box; the caller's path is therefore changed.
     */
    public final boolean hasIntersection(Path path, int i) {
        this.scratchPath.reset();
        this.shapePaths[i].appendTo(this.cornerTransforms[i], this.scratchPath);
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        this.scratchPath.computeBounds(rect, true);
        path.op(this.scratchPath, Path.Op.INTERSECT);
        path.computeBounds(rect, true);
        return !rect.isEmpty() || (rect.width() > 1.0f && rect.height() > 1.0f);
    }
}
