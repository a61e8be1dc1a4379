/*
 * Paints the shadow of one straight segment, from (startX, startY) to the end point, as a gradient
 * strip of elevation thickness. draw reuses the transform matrix inherited from ShadowOperation
 * and writes the painter's three colors into the static ShadowPainter.gradientColors array,
 * overwriting it on every draw.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import shadow.ShadowPainter;

public final class EdgeShadowOperation extends ShadowOperation {

    public final PathLineOperation endPoint;
    public final float startX;
    public final float startY;

    public EdgeShadowOperation(PathLineOperation pathLineOperation, float startX, float startY) {
        this.endPoint = pathLineOperation;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void draw(Matrix matrix, ShadowPainter painter, int elevation, Canvas canvas) {
        float height = endPoint.y - startY;
        float width = endPoint.x - startX;
        // Example: start (0, 0) and end (3, 4) give length 5 and an angle of about 53.13 degrees,
        // so the strip is laid along x from 0 to 5 and then rotated onto the segment.
        float length = (float) Math.hypot(height, width);
        RectF rectF = new RectF(0.0f, 0.0f, length, 0.0f);
        Matrix matrix2 = this.transform;
        matrix2.set(matrix);
        matrix2.preTranslate(startX, startY);
        matrix2.preRotate(getAngle());
        // The rectangle grows by elevation and shifts up by it, so it spans y = -elevation to 0
        // beside the segment.
        rectF.bottom += elevation;
        rectF.offset(0.0f, -elevation);
        int[] colors = ShadowPainter.gradientColors;
        colors[0] = painter.startColor;
        colors[1] = painter.middleColor;
        colors[2] = painter.endColor;
        Paint paint = painter.shadowPaint;
        paint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, colors,
                ShadowPainter.gradientPositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix2);
        canvas.drawRect(rectF, paint);
        canvas.restore();
    }

    public final float getAngle() {
        // Math.atan yields -90 to 90 degrees; a vertical segment divides by zero, giving plus or
        // minus infinity and so plus or minus 90, and a zero-length one gives NaN.
        return (float) Math.toDegrees(Math.atan((endPoint.y - startY) / (endPoint.x - startX)));
    }
}
