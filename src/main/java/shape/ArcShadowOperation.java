/*
 * Paints an ArcOperation's shadow as a pie slice of a radial gradient: the arc's oval, grown by
 * elevation on every side, is filled from its centre, and the gradient begins at the arc's own
 * radius. The arc's angles are read at draw time, so later changes to the arc show up in the
 * shadow.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import shadow.ShadowPainter;

/** Shadow around an arc: a ring of the given width outside the arc's oval, fading outwards. */
public final class ArcShadowOperation extends ShadowOperation {
    public final ArcOperation arc;

    public ArcShadowOperation(ArcOperation arc) {
        this.arc = arc;
    }

    @Override
    public void draw(Matrix matrix, ShadowPainter painter, int elevation, Canvas canvas) {
        RectF outer = new RectF(arc.oval);
        outer.inset(-elevation, -elevation);
        float outerRadius = outer.width() / 2f;
        // RadialGradient rejects a radius that is not positive, so nothing is drawn for a
        // collapsed oval.
        if (outerRadius <= 0f) {
            return;
        }
        // Fraction of the outer radius where the arc itself lies; e.g. oval width 20 and elevation
        // 5 give outer radius 15 and start 10/15 ≈ 0.67, so the stops are 0.67, 0.83 and 1.
        float start = arc.oval.width() / 2f / outerRadius;
        int[] colors = ShadowPainter.gradientColors;
        colors[0] = painter.startColor;
        colors[1] = painter.middleColor;
        colors[2] = painter.endColor;
        painter.shadowPaint.setShader(new RadialGradient(outer.centerX(), outer.centerY(), outerRadius, colors,
                new float[]{start, start + (1f - start) / 2f, 1f}, Shader.TileMode.CLAMP));
        // The matrix applies only between save and restore, so the caller's canvas transform comes
        // back unchanged.
        canvas.save();
        canvas.concat(matrix);
        // useCenter true closes the slice through the centre; inside the start stop CLAMP paints
        // the start colour.
        canvas.drawArc(outer, arc.startAngle, arc.sweepAngle, true, painter.shadowPaint);
        canvas.restore();
    }
}
