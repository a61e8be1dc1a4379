package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import app.core.DispatchHolder;
import refresh.LoadMoreListener;
import refresh.RefreshListener;
import state.RefreshStatus;

/**
 * Stand-in for SmartRefreshLayout: a layout holding one scrolling child, with a refresh listener
 * (field T) and a load-more listener (B(l)). There is no touch dragging or header view: a refresh
 * or load starts with autoRefresh/autoLoadMore (what a pull does), and the state moves through the
 * app's own kernel (DispatchHolder r0). The finish calls keep their short names: q() / r(delay,
 * success) finish a refresh, n() / o(delay, success, noMoreData) finish a load, p() finishes a load
 * with no more data, y() clears "no more data". Fields the kernel reads keep theirs too.
 */
public class SmartRefreshLayout extends FrameLayout {
    /** Moves the content with the spinner (RefreshContent). */
    public interface Content {
        void c(int spinner, int headerTranslationViewId, int footerTranslationViewId);
    }

    /** spinner: how far the content is pulled, down positive. */
    public int b;
    /** rebound duration (ms) and its interpolator */
    public int f = 300;
    public Interpolator y = new DecelerateInterpolator();
    /** header and footer height; max drag rates; trigger rates */
    public int e0, f0;
    public float i0 = 2.5f, j0 = 2.5f, k0 = 1f, l0 = 1f;
    /** last touch x */
    public float j;
    /** views the header/footer move instead of the whole content */
    public int r = View.NO_ID, s = View.NO_ID;
    /** header/footer background colours drawn behind the content, and their paint */
    public int w0, x0;
    public Paint p0;
    /** A refresh enabled, B load-more enabled, C/D clip header/footer fixed behind, E/F header/footer move the content, G footer follows when no more data, R no more data */
    public boolean A = true, B, C = true, D = true, E = true, F = true, G, R;
    /** header and footer (none here) and the content */
    public p6.RefreshInternal m0, n0;
    public Content o0;
    /** state and vice state */
    public RefreshStatus t0 = RefreshStatus.None, u0 = RefreshStatus.None;
    public final DispatchHolder r0 = new DispatchHolder(0, this);
    public RefreshListener T;
    public LoadMoreListener loadMoreListener;
    ValueAnimator animator;
    final Handler handler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header and footer view ids are ignored here and the first child always moves, unlike
        // SmartRefreshLayout, which moves the views those ids name when they are set.
        o0 = (spinner, headerViewId, footerViewId) -> {
            View content = getChildAt(0);
            if (content != null) {
                content.setTranslationY(spinner);
            }
        };
    }

    public RefreshStatus getState() {
        return t0;
    }

    /** Sets the load-more listener, which turns load-more on. */
    public SmartRefreshLayout B(LoadMoreListener listener) {
        loadMoreListener = listener;
        B = B || listener != null;
        return this;
    }

    /** Starts a refresh as a pull down would; false when one cannot start now. */
    public boolean autoRefresh() {
        if (t0 != RefreshStatus.None || !t(A)) {
            return false;
        }
        r0.changeState(RefreshStatus.Refreshing);
        return true;
    }

    /** Starts loading the next page as a pull up would; false when it cannot start now. */
    public boolean autoLoadMore() {
        if (t0 != RefreshStatus.None || !t(B) || R) {
            return false;
        }
        r0.changeState(RefreshStatus.Loading);
        return true;
    }

    public void q() {
        r(0, true);
    }

    public void r(int delayed, final boolean success) {
        handler.postDelayed(() -> {
            if (t0 == RefreshStatus.Refreshing) {
                // A successful refresh starts the list over, so "no more data" is cleared.
                if (success) {
                    R = false;
                }
                r0.changeState(RefreshStatus.RefreshFinish);
                handler.postDelayed(this::z, m0 == null ? 0 : m0.onFinishDelay(this, success));
            }
        }, Math.max(0, delayed));
    }

    public void n() {
        o(0, true, false);
    }

    public void p() {
        o(0, true, true);
    }

    public void o(int delayed, final boolean success, final boolean noMoreData) {
        handler.postDelayed(() -> {
            if (t0 == RefreshStatus.Loading) {
                r0.changeState(RefreshStatus.LoadFinish);
                handler.postDelayed(this::z, n0 == null ? 0 : n0.onFinishDelay(this, success));
            }
            if (noMoreData) {
                R = true;
            }
        }, Math.max(0, delayed));
    }

    public void y() {
        R = false;
    }

    /** Back to rest: the spinner rebounds to 0, then the state is None. */
    public void z() {
        if (b != 0) {
            m(0, 0, y, f);
        } else if (t0 != RefreshStatus.None) {
            w(RefreshStatus.None);
        }
    }

    /** Sets the state and tells the header and footer. */
    public void w(RefreshStatus state) {
        RefreshStatus old = t0;
        if (old != state) {
            t0 = state;
            u0 = state;
            if (m0 != null) {
                m0.onStateChanged(this, old, state);
            }
            if (n0 != null) {
                n0.onStateChanged(this, old, state);
            }
        }
    }

    /** The state shown while the real state cannot change. */
    public void setViceState(RefreshStatus state) {
        u0 = state;
    }

    public void setStateRefreshing(boolean notify) {
        w(RefreshStatus.Refreshing);
        if (notify && T != null) {
            T.onRefresh();
        }
    }

    public void setStateLoading(boolean notify) {
        w(RefreshStatus.Loading);
        if (notify && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** Whether refresh/load-more (as given) is on. */
    public boolean t(boolean enable) {
        return enable;
    }

    /** Whether the content moves with this header/footer. */
    public boolean u(boolean translateContent, p6.RefreshInternal internal) {
        return translateContent || internal == null || internal.getSpinnerStyle() == l6.SpinnerStyle.FixedBehind;
    }

    /** Animates the spinner to endSpinner through the kernel. */
    public ValueAnimator m(int endSpinner, int startDelay, Interpolator interpolator, int duration) {
        if (b == endSpinner) {
            return null;
        }
        if (animator != null) {
            animator.cancel();
        }
        final ValueAnimator anim = ValueAnimator.ofInt(b, endSpinner);
        animator = anim;
        anim.setDuration(duration);
        anim.setInterpolator(interpolator);
        anim.setStartDelay(startDelay);
        anim.addUpdateListener(a -> r0.onMotionOffset((Integer) a.getAnimatedValue(), false));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (animator == anim) {
                    animator = null;
                }
                if (b == 0 && (t0.isFinishing || t0 == RefreshStatus.PullDownCanceled || t0 == RefreshStatus.PullUpCanceled)) {
                    w(RefreshStatus.None);
                }
            }
        });
        anim.start();
        return anim;
    }
}
