/*
 * RecyclerView decoration: getItemOffsets makes room for the line and onDraw paints into that
 * room.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line of size pixels under every row, indented by offset from the left, painted
 * with drawable.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public int size;
    public int offset;
    public Drawable drawable;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves size pixels below every item, including the last, so the line has its own space
        // and does not cover content.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // With no drawable the gap stays reserved but is left blank.
        if (drawable == null) {
            return;
        }
        // For example, a left padding of 16 and an offset of 56 put the line's left edge at 72;
        // the right edge stops at the right padding.
        int left = parent.getPaddingLeft() + offset;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each line spans from top to top + size, which is exactly the gap reserved below that
            // child.
            int top = child.getBottom();
            drawable.setBounds(left, top, right, top + size);
            drawable.draw(canvas);
        }
    }
}
