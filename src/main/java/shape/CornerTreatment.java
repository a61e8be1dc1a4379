/*
 * Builds one corner into a ShapePath in the corner's local frame: the path is always reset, and a
 * rounded corner also gets a quarter arc together with its shadow.
 */
package shape;

/**
 * How a corner is drawn, in a frame where the corner point is the origin and the outline arrives
 * along the y axis: kind 0 is a sharp corner, kind 1 a quarter circle of the corner size.
 */
public final class CornerTreatment {
    public final int kind;

    public CornerTreatment(int kind) {
        this.kind = kind;
    }

    public void buildCornerPath(ShapePath shapePath, float interpolation, float size) {
        // Any kind other than 1 is drawn sharp; interpolation scales the radius, so 0.5 with size
        // 16 gives radius 8.
        float radius = kind == 1 ? size * interpolation : 0f;
        shapePath.reset(radius, 180f, 90f);
        if (radius <= 0f) {
            return;
        }
        ArcOperation arc = new ArcOperation(0f, 0f, radius * 2f, radius * 2f);
        arc.startAngle = 180f;
        arc.sweepAngle = 90f;
        shapePath.operations.add(arc);
        shapePath.shadowOperations.add(new ArcShadowOperation(arc));
        // The cursor ends at (radius, 0) heading 270°, which is where the arc running from 180°
        // through 90° stops, so the next step continues from there.
        shapePath.currentAngle = 270f;
        shapePath.currentX = radius;
        shapePath.currentY = 0f;
    }
}
