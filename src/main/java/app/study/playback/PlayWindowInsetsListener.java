/*
 * Keeps the bottom bar and a padding view clear of the window's bottom inset. Each time insets are
 * applied, it reads the bottom value for inset type 2. It then sets the bar's bottom margin and
 * the view's bottom padding to their fixed base plus that value, leaving the other padding sides
 * unchanged.
 */
package app.study.playback;

import android.view.View;
import android.view.ViewGroup;

import com.soldemex.android.ui.study.activity.PlayVideoActivity;

import k0.OnApplyWindowInsetsListener;
import k0.WindowInsetsCompat;

/**
 * 底部间距适配监听器。
 *
 * <p>根据窗口底部 inset（类型掩码 2）调整底栏的底部外边距和
 * bottomPaddingView 的底部内边距。
 */
public final class PlayWindowInsetsListener implements OnApplyWindowInsetsListener {

    public final PlayVideoActivity activity;

    public final int bottomMarginBase;

    public final int bottomPaddingBase;

    /**
     * @param activity          目标 Activity
     * @param bottomMarginBase  底栏基准外边距
     * @param bottomPaddingBase 底部基准内边距
     */
    public PlayWindowInsetsListener(PlayVideoActivity activity, int bottomMarginBase, int bottomPaddingBase) {
        this.activity = activity;
        this.bottomMarginBase = bottomMarginBase;
        this.bottomPaddingBase = bottomPaddingBase;
    }

    @Override
    public WindowInsetsCompat i(View view, WindowInsetsCompat insets) {
        int bottom = insets.a.f(2).d;
        ViewGroup.MarginLayoutParams barParams =
                (ViewGroup.MarginLayoutParams) activity.binding.bottomBar.getLayoutParams();
        // The new value is the base plus the inset, not the current value plus the inset, so
        // repeated dispatches do not pile up: a base of 16 with an inset of 48 gives 64, and a
        // later inset of 0 brings it back to 16.
        barParams.bottomMargin = bottomMarginBase + bottom;
        activity.binding.bottomBar.setLayoutParams(barParams);
        activity.binding.bottomPaddingView.setPadding(
                activity.binding.bottomPaddingView.getPaddingLeft(),
                activity.binding.bottomPaddingView.getPaddingTop(),
                activity.binding.bottomPaddingView.getPaddingRight(),
                bottomPaddingBase + bottom);
        return insets;
    }
}
