package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Stand-in for RecyclerView's ItemDecoration (obfuscated here as {@code b1_2}): draws under and
 * over the rows and gives each row extra space. RecyclerView.ItemDecoration is the same role
 * under its plain name.
 */
public abstract class b1_2 {
    public void onDraw(Canvas c, RecyclerView parent, v1_2 state) {
    }

    public void onDrawOver(Canvas c, RecyclerView parent, v1_2 state) {
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, v1_2 state) {
        outRect.set(0, 0, 0, 0);
    }
}
