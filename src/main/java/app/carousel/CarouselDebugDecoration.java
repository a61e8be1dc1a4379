package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import app.graphics.ColorUtils;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.soldemex.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Debug overlay that draws one line per keyline along the carousel's main axis, on top of the
 * children.
 */
public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint;
    public final List keylines;

    public CarouselDebugDecoration() {
        Paint paintObj = new Paint();
        this.paint = paintObj;
        this.keylines = Collections.unmodifiableList(new ArrayList<>());
        // This width is overwritten from a dimension resource on every draw.
        paintObj.setStrokeWidth(5.0f);
        paintObj.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDrawOver(
            Canvas canvas,
            RecyclerView parent,
            RecyclerView.State v1View
    ) {
        super.onDrawOver(canvas, parent, v1View);
        // Read on every frame, so the width follows the current resources, such as density
        // changes.
        float width = parent.getResources()
                .getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint paintObj = this.paint;
        paintObj.setStrokeWidth(width);

        // The parent's layout manager must be a CarouselLayoutManager, or the casts below throw
        // ClassCastException.
        for (Keyline keyline : (List<Keyline>) this.keylines) {
            int classInitFlag = ColorUtils.classInitFlag;
            // Blend fraction between magenta and blue; 0 gives pure magenta, so red = 255 * 1 + 0
            // * 0 = 255.
            float startColor = 0.0f;
            float endColor = 1.0f - startColor;
            float red = Color.red(Color.MAGENTA) * endColor +
                    startColor * Color.red(Color.BLUE);
            float green = Color.green(Color.MAGENTA) * endColor +
                    startColor * Color.green(Color.BLUE);
            float blue = Color.blue(Color.MAGENTA) * endColor +
                    startColor * Color.blue(Color.BLUE);
            float alpha = Color.alpha(Color.MAGENTA) * endColor +
                    startColor * Color.alpha(Color.BLUE);
            // The int casts truncate, so a fraction of 0.5 would give red 127.5 truncated to 127
            // rather than 128.
            paintObj.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));

            // When e() is true, a vertical line is drawn at x = 0; otherwise a horizontal line is
            // drawn at y = 0.
            if (((CarouselLayoutManager) parent.getLayoutManager()).e()) {
                CarouselConfig topConfig = ((CarouselLayoutManager) parent.getLayoutManager()).b;
                // A non-zero mode insets the line by the padding; mode 0 spans the full height,
                // starting at 0.
                float top = topConfig.mode != 0 ? (float) topConfig.layoutManager.getPaddingTop() : 0.0f;
                CarouselConfig bottomConfig = ((CarouselLayoutManager) parent.getLayoutManager()).b;
                // With mode non-zero, a height of 800 and paddingBottom 16 end the line at 784.
                float bottom = bottomConfig.mode != 0
                        ? (float) (bottomConfig.layoutManager.getHeight() - bottomConfig.layoutManager.getPaddingBottom())
                        : (float) bottomConfig.layoutManager.getHeight();
                canvas.drawLine(0.0f, top, 0.0f, bottom, paintObj);
            } else {
                CarouselConfig leftConfig = ((CarouselLayoutManager) parent.getLayoutManager()).b;
                // The condition is reversed from the vertical branch: here mode 0 applies the
                // padding.
                float left = leftConfig.mode == 0 ? (float) leftConfig.layoutManager.getPaddingLeft() : 0.0f;
                CarouselConfig rightConfig = ((CarouselLayoutManager) parent.getLayoutManager()).b;
                // With mode 0, a width of 1080 and paddingRight 24 end the line at 1056.
                float right = rightConfig.mode == 0
                        ? (float) (rightConfig.layoutManager.getWidth() - rightConfig.layoutManager.getPaddingRight())
                        : (float) rightConfig.layoutManager.getWidth();
                canvas.drawLine(left, 0.0f, right, 0.0f, paintObj);
            }

        }

    }
}
