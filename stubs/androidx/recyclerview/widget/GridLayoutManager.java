package androidx.recyclerview.widget;

/**
 * Stand-in for AndroidX's GridLayoutManager: rows in columns of equal width, three across.
 */
public class GridLayoutManager extends LinearLayoutManager {
    int mSpanCount = 3;

    public GridLayoutManager() {
    }

    public int getSpanCount() {
        return mSpanCount;
    }
}
