/*
 * Forwards global layout passes to LayoutState.resize.
 */
package observer;

import android.view.ViewTreeObserver;

import layout.LayoutState;

/**
 * Global layout listener; kind 4 re-fits a LayoutState's content to the keyboard.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        ((LayoutState) target).resize();
    }
}
