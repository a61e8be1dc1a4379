package androidx.recyclerview.widget;

/**
 * Stand-in for AndroidX's GridLayoutManager: rows in columns of equal width, three across unless
 * set otherwise.
 */
public class GridLayoutManager extends LinearLayoutManager {
    int mSpanCount = 3;

    public GridLayoutManager() {
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
        if (mRecyclerView != null) mRecyclerView.requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}
