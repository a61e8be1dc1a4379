/*
 * Resizes a screen's content root so it stays above the soft keyboard. resize is called on each
 * global layout; it compares the visible window height with the last one applied and only touches
 * the layout params when it changes.
 */
package layout;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a screen's content above the soft keyboard: view is the content root, params its layout
 * params, lastHeight the visible height last applied.
 */
public final class LayoutState {
    public final int kind;
    public View view;
    public FrameLayout.LayoutParams params;
    /**
     * Starts at 0, so the first resize with params set always applies a height.
     */
    public int lastHeight;

    public LayoutState(int kind) {
        this.kind = kind;
    }

    /**
     * When the visible height changes by more than a quarter of the screen (keyboard shown), the
     * content is shrunk to the visible height; otherwise it gets the full height back.
     */
    public final void resize() {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom - visible.top;
        // An unchanged height returns early, which keeps repeated layout passes cheap; with params
        // null, lastHeight stays as it was.
        if (height == lastHeight || params == null) return;
        int fullHeight = view.getRootView().getHeight();
        // With a 1920 px root, visible 1100 differs by 820 > 480, so the content shrinks to 1100;
        // visible 1840 differs by 80, so it gets the full 1920.
        params.height = fullHeight - height > fullHeight / 4 ? height : fullHeight;
        // requestLayout triggers another layout pass, but lastHeight then matches and the next
        // resize returns early.
        view.requestLayout();
        lastHeight = height;
    }
}
