/*
 * Adapts one object to many unrelated callback interfaces. Each constructor records an integer
 * kind and stores a target, and most methods cast target to the type they need, so a method only
 * works on a holder built with the matching kind. The largest part drives a SmartRefreshLayout:
 * onMotionOffset records a new spinner offset, moves the state machine through changeState while
 * the user drags, and then positions and redraws header and footer. setSpinnerOffset supplies the
 * background offsets that onMotionOffset checks before invalidating. Other parts wrap a platform
 * ContentInfo and its builder, read big-endian shorts and skip bytes from an InputStream, copy a
 * stream to a file through a pooled buffer, and forward menu hover, dialog, permission and
 * activity events.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MenuItem;

import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.mine.activity.ComplaintFeedbackActivity;
import com.soldemex.android.ui.mine.activity.LiveReportActivity;
import com.soldemex.android.ui.mine.bean.ComplaintTypeBean;
import com.soldemex.android.ui.study.activity.PlayVideoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

import app.callback.ItemCallback;
import app.countdown.CountdownManager;
import app.callback.HttpCallback;
import app.permission.PermissionResultListener;
import app.permission.PermissionUtils;
import app.ui.HintDialog;
import app.ui.HintDialogListener;
import app.util2.AppUtils;
import videocomments.ShareVideoPopup;

import m.MenuItemHoverListener;

import state.RefreshStatus;

/**
 * Shared holder for many small callbacks; {@code kind} selects which role {@code target} plays.
 */
public final class DispatchHolder implements androidx.emoji2.text.EmojiProcessCallback, b2.ModelLoaderFactory, u1.Encoder, ItemCallback, g0.OnCancelListener, e2.Reader, PermissionResultListener, HintDialogListener, k0.BuilderCompat, k0.ContentInfoCompat.Compat, k2.j_2, MenuItemHoverListener {
    /**
     * Holds a different type per kind, so a method that casts it to the wrong type throws
     * ClassCastException. Kind 8 leaves it null, so any method that dereferences it on such a
     * holder throws NullPointerException.
     */
    public Object target;
    /**
     * Fixed at construction. d() and toString() branch on it, while the other methods rely on the
     * caller having built the holder with the right kind.
     */
    public final int kind;

    /**
     * Kind 22: wraps a new GestureDetector built with a null Handler argument.
     */
    public DispatchHolder(Context ctx, GestureDetector.OnGestureListener listener) {
        kind = 22;
        target = new GestureDetector(ctx, listener, null);
    }

    /**
     * Requires a SmartRefreshLayout target and passes the offset, 0 and the layout's own y and f
     * fields to its m.
     */
    public ValueAnimator createOffsetAnimator(int offset) {
        return ((SmartRefreshLayout) target).m(offset, 0, ((SmartRefreshLayout) target).y, ((SmartRefreshLayout) target).f);
    }

    /**
     * When navigate is true, the share popup opens only if context, binding and goods are all set,
     * and otherwise nothing happens. When it is false, the permission list is copied into a String
     * array for the denied dialog.
     */
    @Override
    public void onPermissionResult(ArrayList arr, boolean navigate) {
        PlayVideoActivity activity = (PlayVideoActivity) target;
        if (navigate) {
            if (activity.context != null && activity.binding != null && activity.goods != null) {
                activity.sharePopup = new ShareVideoPopup(activity.context);
                // The video cover is preferred as the share title, with the activity image as
                // fallback (also when goods has no video).
                if (activity.goods.getVideo() != null && !HttpCallback.isEmpty(activity.goods.getVideo().getCover())) {
                    activity.sharePopup.shareTitle = activity.goods.getVideo().getCover();
                } else {
                    activity.sharePopup.shareTitle = activity.goods.getActivity_img();
                }
                activity.sharePopup.showAtLocation(activity.binding.rootLayout, Gravity.CENTER, 0, 0);
            }
            return;
        }
        PermissionUtils.showDeniedDialog(activity, (String[]) arr.toArray(new String[0]));
    }

    /**
     * Cancels what o posted for this menu, because o tags its delayed runnable with the same
     * token.
     */
    @Override
    public void i(l.MenuBuilder token, MenuItem item) {
        ((l.CascadingMenuPopup) target).f.removeCallbacksAndMessages(token);
    }

    /**
     * Drops every pending callback and finds the shown menu whose b is token. It then schedules an
     * l.f_2 runnable 200 ms ahead with the menu after it, or null if token is the last one. A
     * token that is not among the shown menus posts nothing.
     */
    @Override
    public void o(l.MenuBuilder token, l.MenuItemImpl item) {
        l.CascadingMenuPopup popup = (l.CascadingMenuPopup) target;
        Handler handler = popup.f;
        handler.removeCallbacksAndMessages(null);
        ArrayList shownMenus = popup.h;
        int size = shownMenus.size();
        int index = -1;
        for (int position = 0; position < size; position++) {
            if (token == ((l.CascadingMenuInfo) shownMenus.get(position)).b) {
                index = position;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        // Moves to the following entry: with three menus, token at position 1 gives index 2, while
        // token at position 2 gives 3, so next becomes null.
        index++;
        // The menu shown after the hovered one, if any
        l.CascadingMenuInfo next = index < shownMenus.size() ? (l.CascadingMenuInfo) shownMenus.get(index) : null;
        // Using token as the message token lets i remove exactly this runnable later.
        handler.postAtTime(new l.f_2(this, next, item, token), token, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Runs only when the offset differs from the stored b or when the header's or footer's c()
     * reports true. Positive offsets belong to the header and negative ones to the footer.
     */
    public void onMotionOffset(int offset, boolean invalidate) {
        boolean footerTranslation = ((SmartRefreshLayout) target).F;
        Integer extendHeaderHeight = null;
        boolean headerTranslation = ((SmartRefreshLayout) target).E;
        DispatchHolder unwrapped = ((SmartRefreshLayout) target).r0;
        if (((SmartRefreshLayout) target).b != offset || ((((SmartRefreshLayout) target).m0 != null && ((SmartRefreshLayout) target).m0.c()) || (((SmartRefreshLayout) target).n0 != null && ((p6.RefreshInternal) ((SmartRefreshLayout) target).n0).c()))) {
            // Read before b is overwritten, so lastSpinner lets each side be reset after the
            // offset crosses zero and lets later checks tell real movement from none.
            int lastSpinner = ((SmartRefreshLayout) target).b;
            ((SmartRefreshLayout) target).b = offset;
            // State only changes while dragging or opening. With e0 = 100 and k0 = 1.0, offset 150
            // gives ReleaseToRefresh and 40 gives PullDownToRefresh. With f0 = 80 and l0 = 1.0,
            // offset -100 gives ReleaseToLoad and -30 gives PullUpToLoad; both load states are
            // skipped while R is set.
            if (invalidate && (((SmartRefreshLayout) target).u0.isDragging || ((SmartRefreshLayout) target).u0.isOpening)) {
                if (offset > ((SmartRefreshLayout) target).e0 * ((SmartRefreshLayout) target).k0) {
                    // Keeps ReleaseToTwoLevel instead of downgrading it to ReleaseToRefresh.
                    if (((SmartRefreshLayout) target).t0 != RefreshStatus.ReleaseToTwoLevel) {
                        unwrapped.changeState(RefreshStatus.ReleaseToRefresh);
                    }
                } else if (-offset > ((SmartRefreshLayout) target).f0 * ((SmartRefreshLayout) target).l0 && !((SmartRefreshLayout) target).R) {
                    unwrapped.changeState(RefreshStatus.ReleaseToLoad);
                } else if (offset < 0 && !((SmartRefreshLayout) target).R) {
                    unwrapped.changeState(RefreshStatus.PullUpToLoad);
                } else if (offset > 0) {
                    unwrapped.changeState(RefreshStatus.PullDownToRefresh);
                }
            }
            // extendHeaderHeight becomes the offset when u() accepts the side being pulled. It
            // becomes 0 when the offset has just crossed from the opposite side (for example
            // lastSpinner -20 to offset 10 with u false), and otherwise stays null, so o0.c is not
            // called. At offset 0 both blocks run and the footer block can overwrite the header's
            // value.
            if (((SmartRefreshLayout) target).o0 != null) {
                if (offset >= 0 && ((SmartRefreshLayout) target).m0 != null) {
                    if (((SmartRefreshLayout) target).u(headerTranslation, ((SmartRefreshLayout) target).m0)) {
                        extendHeaderHeight = offset;
                    } else if (lastSpinner < 0) {
                        extendHeaderHeight = 0;
                    }
                }
                if (offset <= 0 && ((SmartRefreshLayout) target).n0 != null) {
                    if (((SmartRefreshLayout) target).u(footerTranslation, ((SmartRefreshLayout) target).n0)) {
                        extendHeaderHeight = offset;
                    } else if (lastSpinner > 0) {
                        extendHeaderHeight = 0;
                    }
                }
                if (extendHeaderHeight != null) {
                    ((SmartRefreshLayout) target).o0.c(extendHeaderHeight, ((SmartRefreshLayout) target).r, ((SmartRefreshLayout) target).s);
                    // A repaint is needed when a FixedBehind header or footer, or a nonzero
                    // background offset from setSpinnerOffset, lies on the side this move touches.
                    boolean changeHeader = (((SmartRefreshLayout) target).C && ((SmartRefreshLayout) target).m0 != null && ((p6.RefreshInternal) ((SmartRefreshLayout) target).m0).getSpinnerStyle() == l6.SpinnerStyle.FixedBehind) || ((SmartRefreshLayout) target).w0 != 0;
                    boolean changeFooter = (((SmartRefreshLayout) target).D && ((SmartRefreshLayout) target).n0 != null && ((p6.RefreshInternal) ((SmartRefreshLayout) target).n0).getSpinnerStyle() == l6.SpinnerStyle.FixedBehind) || ((SmartRefreshLayout) target).x0 != 0;
                    if ((changeHeader && (extendHeaderHeight >= 0 || lastSpinner > 0)) || (changeFooter && (extendHeaderHeight <= 0 || lastSpinner < 0))) {
                        ((SmartRefreshLayout) target).invalidate();
                    }
                }
            }
            l6.SpinnerStyle translate = l6.SpinnerStyle.Translate;
            l6.SpinnerStyle scale = l6.SpinnerStyle.Scale;
            // The header is updated while the offset is non-negative or was positive, so a header
            // that just went from 30 to -10 still gets one last update.
            if (((SmartRefreshLayout) target).m0 != null && (offset >= 0 || lastSpinner > 0)) {
                // percent is the pull as a fraction of e0, with an e0 of 0 treated as 1. Offset 60
                // with e0 120 gives 0.5, and negative offsets give 0.
                float percent = (float) Math.max(offset, 0) * 1.0f / (((SmartRefreshLayout) target).e0 == 0 ? 1 : ((SmartRefreshLayout) target).e0);
                // e0 scaled by i0 and truncated, so 100 * 2.5 gives 250.
                int headerExtendHeight = (int) (((SmartRefreshLayout) target).e0 * ((SmartRefreshLayout) target).i0);
                int maxDragHeight = Math.max(offset, 0);
                // Header callbacks fire only when t(A) holds, or during RefreshFinish when
                // invalidate is false.
                if (((SmartRefreshLayout) target).t(((SmartRefreshLayout) target).A) || (((SmartRefreshLayout) target).t0 == RefreshStatus.RefreshFinish && !invalidate)) {
                    // Skips repositioning when b did not actually change, which happens when the
                    // method was entered only because c() was true.
                    if (lastSpinner != ((SmartRefreshLayout) target).b) {
                        // Translate headers are moved by the offset directly and Scale headers
                        // request a new layout; other styles are not touched here.
                        if (((p6.RefreshInternal) ((SmartRefreshLayout) target).m0).getSpinnerStyle() == translate) {
                            ((p6.RefreshInternal) ((SmartRefreshLayout) target).m0).getView().setTranslationY((float) ((SmartRefreshLayout) target).b);
                            if (((SmartRefreshLayout) target).w0 != 0 && ((SmartRefreshLayout) target).p0 != null && !((SmartRefreshLayout) target).u(headerTranslation, ((SmartRefreshLayout) target).m0)) {
                                ((SmartRefreshLayout) target).invalidate();
                            }
                        } else if (((p6.RefreshInternal) ((SmartRefreshLayout) target).m0).getSpinnerStyle() == scale) {
                            ((p6.RefreshInternal) ((SmartRefreshLayout) target).m0).getView().requestLayout();
                        }
                        ((SmartRefreshLayout) target).m0.h(invalidate, percent, maxDragHeight, ((SmartRefreshLayout) target).e0, headerExtendHeight);
                    }
                    // When c() holds, also passes j and its fraction of the layout width, with
                    // width 0 treated as 1, so j 270 on width 1080 gives 0.25.
                    if ((invalidate) && ((SmartRefreshLayout) target).m0.c()) {
                        int width = ((SmartRefreshLayout) target).getWidth();
                        float smoothPercent = ((float) ((SmartRefreshLayout) target).j) / ((width == 0 ? 1 : width));
                        ((SmartRefreshLayout) target).m0.f((int) ((SmartRefreshLayout) target).j, smoothPercent, width);
                    }
                }
            }

            // Mirror of the header block for the footer. percent uses -min(offset, 0) over f0, so
            // offset -40 with f0 80 gives 0.5. The footer gets updates while the offset is
            // non-positive or was negative.
            if (((SmartRefreshLayout) target).n0 != null && (offset <= 0 || lastSpinner < 0)) {
                float percent = (float) (-Math.min(offset, 0)) * 1.0f / (((SmartRefreshLayout) target).f0 == 0 ? 1 : ((SmartRefreshLayout) target).f0);
                int footerExtendHeight = (int) (((SmartRefreshLayout) target).f0 * ((SmartRefreshLayout) target).j0);
                int maxDragHeight = -Math.min(offset, 0);
                // Same gate as for the header, with B in place of A and LoadFinish in place of
                // RefreshFinish.
                if (((SmartRefreshLayout) target).t(((SmartRefreshLayout) target).B) || (((SmartRefreshLayout) target).t0 == RefreshStatus.LoadFinish && !invalidate)) {
                    if (lastSpinner != ((SmartRefreshLayout) target).b) {
                        if (((p6.RefreshInternal) ((SmartRefreshLayout) target).n0).getSpinnerStyle() == translate) {
                            ((p6.RefreshInternal) ((SmartRefreshLayout) target).n0).getView().setTranslationY((float) ((SmartRefreshLayout) target).b);
                            if (((SmartRefreshLayout) target).x0 != 0 && ((SmartRefreshLayout) target).p0 != null && !((SmartRefreshLayout) target).u(footerTranslation, ((SmartRefreshLayout) target).n0)) {
                                ((SmartRefreshLayout) target).invalidate();
                            }
                        } else if (((p6.RefreshInternal) ((SmartRefreshLayout) target).n0).getSpinnerStyle() == scale) {
                            ((p6.RefreshInternal) ((SmartRefreshLayout) target).n0).getView().requestLayout();
                        }
                        ((p6.RefreshInternal) ((SmartRefreshLayout) target).n0).h(invalidate, percent, maxDragHeight, ((SmartRefreshLayout) target).f0, footerExtendHeight);
                    }
                    if ((invalidate) && ((p6.RefreshInternal) ((SmartRefreshLayout) target).n0).c()) {
                        int width = ((SmartRefreshLayout) target).getWidth();
                        float smoothPercent = ((float) ((SmartRefreshLayout) target).j) / ((width == 0 ? 1 : width));
                        ((p6.RefreshInternal) ((SmartRefreshLayout) target).n0).f((int) ((SmartRefreshLayout) target).j, smoothPercent, width);
                    }
                }
            }
        }
    }

    /**
     * Stores a background offset for whichever of header m0 or footer n0 is passed; any other
     * RefreshInternal is ignored. The Paint is created the first time a nonzero offset arrives,
     * and onMotionOffset requires it to be non-null before invalidating for w0 or x0.
     */
    public void setSpinnerOffset(p6.RefreshInternal which, int offset) {
        if (((SmartRefreshLayout) target).p0 == null && offset != 0) {
            ((SmartRefreshLayout) target).p0 = new Paint();
        }
        // which must be non-null, since equals is called on it.
        if (which.equals(((SmartRefreshLayout) target).m0)) {
            ((SmartRefreshLayout) target).w0 = offset;
        } else if (which.equals(((SmartRefreshLayout) target).n0)) {
            ((SmartRefreshLayout) target).x0 = offset;
        }
    }

    /**
     * Requests go to w() only when their guard holds. Refresh-side states need t(A) and no opening
     * state. Load-side states need t(B) and no opening state; PullUpToLoad, PullUpCanceled and
     * ReleaseToLoad are also refused while R is set together with G, and PullUpToLoad and
     * ReleaseToLoad are also refused while finishing.
     */
    public void changeState(RefreshStatus state) {
        boolean footerFollow = ((SmartRefreshLayout) target).G;
        boolean refreshEnabled = ((SmartRefreshLayout) target).A;
        // Dispatches on ordinal, so each case number is tied to the declaration order of RefreshStatus.
        // Reordering that enum silently remaps every case. Where a guard fails, the state goes to
        // setViceState instead of w().
        switch (state.ordinal()) {
            case 0:
                ((SmartRefreshLayout) target).z();
                break;
            case 1:
                if (!((SmartRefreshLayout) target).t0.isOpening && ((SmartRefreshLayout) target).t(refreshEnabled)) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.PullDownToRefresh);
                } else {
                    ((SmartRefreshLayout) target).setViceState(RefreshStatus.PullDownToRefresh);
                }
                break;
            case 2:
                if (((SmartRefreshLayout) target).t(((SmartRefreshLayout) target).B) && !((SmartRefreshLayout) target).t0.isOpening && !((SmartRefreshLayout) target).t0.isFinishing && (!((SmartRefreshLayout) target).R || !footerFollow)) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.PullUpToLoad);
                } else {
                    ((SmartRefreshLayout) target).setViceState(RefreshStatus.PullUpToLoad);
                }
                break;
            case 3:
                // Case 0 only calls z(). Canceled pulls first pass through their own state and
                // then reach the same call.
                if (!((SmartRefreshLayout) target).t0.isOpening && ((SmartRefreshLayout) target).t(refreshEnabled)) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.PullDownCanceled);
                    ((SmartRefreshLayout) target).z();
                } else {
                    ((SmartRefreshLayout) target).setViceState(RefreshStatus.PullDownCanceled);
                }
                break;
            case 4:
                // Unlike cases 2 and 6, this case does not check isFinishing.
                if (((SmartRefreshLayout) target).t(((SmartRefreshLayout) target).B) && !((SmartRefreshLayout) target).t0.isOpening && (!((SmartRefreshLayout) target).R || !footerFollow)) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.PullUpCanceled);
                    ((SmartRefreshLayout) target).z();
                } else {
                    ((SmartRefreshLayout) target).setViceState(RefreshStatus.PullUpCanceled);
                }
                break;
            case 5:
                if (!((SmartRefreshLayout) target).t0.isOpening && ((SmartRefreshLayout) target).t(refreshEnabled)) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.ReleaseToRefresh);
                } else {
                    ((SmartRefreshLayout) target).setViceState(RefreshStatus.ReleaseToRefresh);
                }
                break;
            case 6:
                if (((SmartRefreshLayout) target).t(((SmartRefreshLayout) target).B) && !((SmartRefreshLayout) target).t0.isOpening && !((SmartRefreshLayout) target).t0.isFinishing && (!((SmartRefreshLayout) target).R || !footerFollow)) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.ReleaseToLoad);
                } else {
                    ((SmartRefreshLayout) target).setViceState(RefreshStatus.ReleaseToLoad);
                }
                break;
            case 7:
                if (!((SmartRefreshLayout) target).t0.isOpening && ((SmartRefreshLayout) target).t(refreshEnabled)) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.ReleaseToTwoLevel);
                } else {
                    ((SmartRefreshLayout) target).setViceState(RefreshStatus.ReleaseToTwoLevel);
                }
                break;
            // TwoLevelReleased here, and cases 11, 12, 13 and 16 below, are applied without any
            // guard.
            case 8:
                ((SmartRefreshLayout) target).w(RefreshStatus.TwoLevelReleased);
                break;
            case 9:
                if (!((SmartRefreshLayout) target).t0.isOpening && ((SmartRefreshLayout) target).t(refreshEnabled)) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.RefreshReleased);
                } else {
                    ((SmartRefreshLayout) target).setViceState(RefreshStatus.RefreshReleased);
                }
                break;
            case 10:
                // LoadReleased checks neither isFinishing nor R.
                if (!((SmartRefreshLayout) target).t0.isOpening && ((SmartRefreshLayout) target).t(((SmartRefreshLayout) target).B)) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.LoadReleased);
                } else {
                    ((SmartRefreshLayout) target).setViceState(RefreshStatus.LoadReleased);
                }
                break;
            case 11:
                ((SmartRefreshLayout) target).setStateRefreshing(true);
                break;
            case 12:
                ((SmartRefreshLayout) target).setStateLoading(true);
                break;
            case 13:
                ((SmartRefreshLayout) target).w(RefreshStatus.TwoLevel);
                break;
            case 14:
                // Finish requests are dropped unless the matching work is in progress:
                // RefreshFinish is accepted only from Refreshing, and LoadFinish in case 15 only
                // from Loading.
                if (((SmartRefreshLayout) target).t0 == RefreshStatus.Refreshing) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.RefreshFinish);
                }
                break;
            case 15:
                if (((SmartRefreshLayout) target).t0 == RefreshStatus.Loading) {
                    ((SmartRefreshLayout) target).w(RefreshStatus.LoadFinish);
                }
                break;
            case 16:
                ((SmartRefreshLayout) target).w(RefreshStatus.TwoLevelFinish);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the holder itself rather than target.
     */
    @Override
    public Object getResult() {
        return this;
    }

    /**
     * Compares the text range from start to end with the target string. On a match it keeps the
     * two low bits of metadata.c, sets the bit of value 4 and returns false, so c = 9 becomes 5.
     * Any other range returns true and leaves metadata unchanged.
     */
    @Override
    public boolean n(CharSequence charSequence, int start, int end, androidx.emoji2.text.TypefaceEmojiRasterizer metadata) {
        if (TextUtils.equals(charSequence.subSequence(start, end), (String) target)) {
            metadata.c = (metadata.c & 3) | 4;
            return false;
        }
        return true;
    }

    @Override
    public model.ModelLoader d(b2.MultiModelLoaderFactory arrayFactory) {
        // Kind 3 expects the b2.ByteArrayConverter that the kind-3 constructor creates. Every other kind expects
        // target to be a DispatchHolder.
        switch (kind) {
            case 3:
                return new b2.ByteArrayLoader(1, (b2.ByteArrayConverter) target);
            default:
                return new app.loader.HttpUrlLoader((DispatchHolder) target);
        }
    }

    /**
     * A cancel clears the payment listener; otherwise the card number and bonus points go to
     * AppUtils.handlePayResult.
     */
    public void showBankPayment(String bankCardNo, String bonusPoints, boolean cancel) {
        PayBankActivity activity = (PayBankActivity) target;
        if (cancel) {
            AppUtils.clearPayListener(activity, null);
        } else {
            AppUtils.handlePayResult(activity, null, bankCardNo, bonusPoints);
        }
    }

    /**
     * Builds the platform ContentInfo and wraps it in a kind-21 holder, which c, r, p and q then
     * read from.
     */
    @Override
    public k0.ContentInfoCompat build() {
        return new k0.ContentInfoCompat(new DispatchHolder(((ContentInfo.Builder) target).build()));
    }

    /**
     * setExtras, j and k forward to d0.ContentInfoApi31 and need a kind-20 holder whose target is
     * the ContentInfo.Builder.
     */
    @Override
    public void setExtras(Bundle extras) {
        d0.ContentInfoApi31.l((ContentInfo.Builder) target, extras);
    }

    @Override
    public void j(Uri uri) {
        d0.ContentInfoApi31.k((ContentInfo.Builder) target, uri);
    }

    @Override
    public void k(int flags) {
        d0.ContentInfoApi31.j((ContentInfo.Builder) target, flags);
    }

    /**
     * c, r, p and q need a kind-21 holder, as built by build() or by the ContentInfo constructor.
     */
    @Override
    public ClipData c() {
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int r() {
        return ((ContentInfo) target).getSource();
    }

    @Override
    public int p() {
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public ContentInfo q() {
        return (ContentInfo) target;
    }

    /**
     * The selected type's name is the only data passed on. The complaint screen finishes after
     * launching the report screen, so going back skips it.
     */
    @Override
    public void openComplaintReport(Object itemBean) {
        ComplaintTypeBean bean = (ComplaintTypeBean) itemBean;
        ComplaintFeedbackActivity activity = (ComplaintFeedbackActivity) target;
        Bundle bundle = new Bundle();
        bundle.putString("typeName", bean.getTypeName());
        MyApplication.launchActivity(activity.context, LiveReportActivity.class, bundle);
        activity.finish();
    }

    @Override
    public void onCancel() {
        ((e1.s_2) target).d();
    }

    /**
     * getClass() throws NullPointerException for a null route before the set is touched. Removal
     * matches by Route.equals, so any route with the same address, proxy and socket address is
     * removed. Needs a kind-12 holder, whose constructor creates the LinkedHashSet.
     */
    public synchronized void removeRoute(Route route) {
        route.getClass();
        ((LinkedHashSet<Route>) target).remove(route);
    }

    /**
     * Copies the InputStream into file in 64 KiB chunks, using a buffer borrowed from the pool.
     * Returns true only when every byte was written and the stream closed. An IOException is
     * logged at debug level and yields false.
     */
    @Override
    public boolean f(Object data, File file, options.Options options) {
        InputStream input = (InputStream) data;
        app.bitmap.ArrayPool byteArrayPool = (app.bitmap.ArrayPool) target;
        boolean success = false;
        byte[] buffer = byteArrayPool.get(65536, byte[].class);
        OutputStream os = null;

        try {
            os = new FileOutputStream(file);

            int read;
            while ((read = input.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }

            // Closing inside the try means a failing close counts as a failed encode.
            os.close();
            success = true;
            return success;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }


            // The buffer goes back to the pool on every path, including failure.
            byteArrayPool.put(buffer);
        }

        return success;
    }

    /**
     * Reads one byte as an unsigned value from 0 to 255, and throws e2.EndOfFileException at the
     * end of the stream instead of returning -1.
     */
    @Override
    public short l() throws IOException {
        InputStream inputStream = (InputStream) target;
        int ch = inputStream.read();
        if (ch == -1) {
            throw new e2.EndOfFileException();
        }
        return (short) (ch);
    }

    /**
     * Java evaluates the left call first, so the first byte is the high one: bytes 0x12 then 0x34
     * give 0x1234.
     */
    @Override
    public int h() throws IOException {
        return (l() << 8) | l();
    }

    /**
     * A negative count skips nothing. When InputStream.skip makes no progress, one read() tells
     * the end of the stream apart from a stall: a data byte counts as one skipped byte, and the
     * end of the stream stops the loop. Asking for 10 with 4 bytes left returns 4.
     */
    @Override
    public long skip(long total) throws IOException {
        InputStream inputStream = (InputStream) target;
        if (total < 0) {
            return 0;
        }

        long remaining = total;
        while (remaining > 0) {
            long skipped = inputStream.skip(remaining);
            if (skipped <= 0) {
                if (inputStream.read() == -1) {
                    break;
                } else {
                    skipped = 1;
                }
            }
            remaining -= skipped;
        }
        return total - remaining;
    }

    /**
     * Both dialog buttons only dismiss the dialog.
     */
    @Override
    public void onLeftClick() {
        ((HintDialog) target).dismiss();
    }

    @Override
    public void onRightClick() {
        ((HintDialog) target).dismiss();
    }

    /**
     * Kind 21: a null ContentInfo is rejected with NullPointerException.
     */
    public DispatchHolder(ContentInfo contentInfo) {
        kind = 21;
        this.target = Objects.requireNonNull(contentInfo);
    }

    /**
     * Kind 20: target is the builder returned by d0.ContentInfoApi31.g, which build(), setExtras,
     * j and k use.
     */
    public DispatchHolder(ClipData clipData, int source) {
        kind = 20;
        target = d0.ContentInfoApi31.g(clipData, source);
    }

    /**
     * Kind 16: the posted runnable receives this holder, so it works on the behavior stored in
     * target.
     */
    public DispatchHolder(SideSheetBehavior behavior) {
        kind = 16;
        target = behavior;
        // The settle step runs once the main thread is free.
        new Handler(android.os.Looper.getMainLooper()).post(new androidx.activity.TargetRunnable(4, this));
    }


    /**
     * Locks the timers map itself, so removal is serialized with other code that synchronizes on
     * the same map.
     */
    public void removeKey(String key) {
        synchronized (((CountdownManager) target).timers) {
            ((CountdownManager) target).timers.remove(key);
        }

    }

    /**
     * Kind 21 prints the wrapped ContentInfo. Kinds 24 and 25 append the target as fragment to the
     * default text, and every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            default:
                return super.toString();
            case 21:
                return "ContentInfoCompat{" + target + "}";
            case 24:
                return super.toString()
                        + "{fragment=" + target + '}';
            case 25:
                return super.toString()
                        + "{fragment=" + target + '}';
        }
    }

    /**
     * General constructor: the caller must supply a target that matches kind.
     */
    public DispatchHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Creates its own target for kinds 3, 4, 6 and 12, leaves it null for kind 8 and builds an
     * e8.n_2 for any other kind. Kind 6 nests a kind-4 holder, which fits d(), whose default
     * branch expects a DispatchHolder target.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                target = new b2.ByteArrayConverter(7);

                break;
            case 4:
                target = new model.ModelLruCache(500L);
                break;
            case 6:
                target = new DispatchHolder(4);

                break;
            case 8:
                break;
            case 12:
                target = new LinkedHashSet();

                break;
            default:
                e8.n_2 created = new e8.n_2(d8.e_2.h);
                target = created;

                break;
        }
    }
}
