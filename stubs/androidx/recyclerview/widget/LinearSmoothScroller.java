package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for RecyclerView's LinearSmoothScroller: works out
 * how far a row must move to be fully inside its list.
 */
public abstract class LinearSmoothScroller {
    public LinearSmoothScroller(Context context) {
    }

    public int calculateDxToMakeVisible(View view, int snapPreference) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) return 0;
        return fit(view.getLeft() - parent.getScrollX(), view.getRight() - parent.getScrollX(),
                parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight());
    }

    public int calculateDyToMakeVisible(View view, int snapPreference) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) return 0;
        return fit(view.getTop() - parent.getScrollY(), view.getBottom() - parent.getScrollY(),
                parent.getPaddingTop(), parent.getHeight() - parent.getPaddingBottom());
    }

    static int fit(int viewStart, int viewEnd, int boxStart, int boxEnd) {
        if (viewStart < boxStart) return boxStart - viewStart;
        if (viewEnd > boxEnd) return Math.max(boxStart - viewStart, boxEnd - viewEnd);
        return 0;
    }

    public abstract PointF computeScrollVectorForPosition(int targetPosition);
}
