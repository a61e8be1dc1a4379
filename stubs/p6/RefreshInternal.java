package p6;

import android.view.View;

import app.refresh.RefreshStateListener;

/**
 * Stand-in for SmartRefreshLayout's RefreshInternal, the header/footer contract:
 * the app's RefreshStateListener plus its view and spinner style. c, h and f are the short names
 * the layout's kernel calls for isEnabled, onHeaderMovingOffset and onFooterPulling.
 */
public interface RefreshInternal extends RefreshStateListener {
    View getView();

    l6.SpinnerStyle getSpinnerStyle();

    default boolean c() {
        return isEnabled();
    }

    default void h(boolean render, float percent, int offset, int height, int maxDragHeight) {
        onHeaderMovingOffset(render, percent, offset, height, maxDragHeight);
    }

    default void f(int offset, float percent, int width) {
        onFooterPulling(offset, percent, width);
    }
}
