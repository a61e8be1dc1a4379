/*
 * Routes several unrelated callbacks through one class: the int kind fixed at construction picks a
 * branch, and target is cast to whatever type that branch expects. apply formats a collection
 * element or delegates to a ValueFunction. onItemClick handles taps in a column dialog, a video
 * list, an anti-fraud list or a user dialog, updating screens and launching activities. construct
 * builds objects for Gson, and commitContent wraps IME-supplied content for a view's receiver. The
 * two fields are the only state, and a kind paired with the wrong target type fails with
 * ClassCastException at the cast.
 */
package app.dispatch;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.activity.ValueFunction;

import cn.jpush.android.ac.f_2;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.H5PayActivity;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.ObjectConstructor;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.antifraud.activity.RichTextActivity;
import com.soldemex.android.ui.antifraud.bean.AntiFraudListBean;
import com.soldemex.android.ui.login.bean.UserBean;
import com.soldemex.android.ui.study.activity.PlayVideoActivity;
import com.soldemex.android.ui.study.bean.StudyVideoBean;
import com.soldemex.android.ui.study.bean.TabNameBean;

import java.lang.reflect.Constructor;

import column.TabAdapter;
import column.UserAdapter;
import antifraud.AntiFraudFragment;
import app.net.api.ApiEndpoints;
import callback.ItemCallback;
import collections.CollectionBase;
import mine.DialogHandler;
import app.ui.SelectColumnDialog;
import app.core.DispatchHolder;
import inputcontent.InputContentHolder;
import listener.ClickListener;
import app.mine.EmptyCallback;
import app.mine.MineClickListener;
import app.mine.MineFragment;
import app.base.BaseListAdapter;
import app.request.MultiHandler;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import study.StudyVideoBinding;
import study.StudyVideoPage;
import viewcompat.ContentBuilder;
import viewcompat.LegacyContentBuilder;
import view.OnApplyWindowInsetsListener;
import viewcompat.ViewTagStore;
import view.WindowInsetsCompat;

import widget.ContentReceiver;

// One shared implementation of several callbacks; "kind" selects which behaviour applies to "target".
public final class MultiListener implements ClickListener, ObjectConstructor, ItemCallback, OnApplyWindowInsetsListener {
    /**
     * Branch selector; the shown cases are 1, 2, 4, 5 and 8, and a value matching no case in a
     * method falls into that method's default branch, while commitContent and onApplyWindowInsets
     * ignore it.
     */
    public final int kind;
    /**
     * Never null-checked; each branch casts it to its own expected type.
     */
    public final Object target;

    public MultiListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(final Object o) {
        switch (this.kind) {
            case 5: {
                final CollectionBase collection = (CollectionBase) this.target;
                String string;
                // Comparing by identity lets a collection that contains itself print a placeholder
                // instead of formatting itself again.
                if (o == collection) {
                    string = "(this Collection)";
                }
                else {
                    string = String.valueOf(o);
                }
                return string;
            }
            default: {
                // Every kind other than 5 lands here, so its target must be a ValueFunction.
                return ((ValueFunction) this.target).a();
            }
        }
    }

    @Override
    public void onItemClick(final int n) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 8: {
                final SelectColumnDialog selectColumnDialog = (SelectColumnDialog) target;
                final TabAdapter tabAdapter = (TabAdapter) selectColumnDialog.adapter;
                // Mark only the clicked tab as selected.
                for (int i = 0; i < tabAdapter.data.size(); ++i) {
                    ((TabNameBean) tabAdapter.data.get(i)).setSelect(i == n);
                }
                // The flags are all set before this single refresh, so the list redraws once with
                // exactly one selected tab.
                tabAdapter.notifyDataSetChanged();
                final TabNameBean tabNameBean = (TabNameBean) ((TabAdapter) selectColumnDialog.adapter).data.get(n);
                final DialogHandler dialogHandler = (DialogHandler) selectColumnDialog.extra;
                // With no handler attached only the highlight changes and the dialog stays open.
                if (dialogHandler != null && tabNameBean != null) {
                    final String bannerName = tabNameBean.getBannerName();
                    final String bannerId = tabNameBean.getBannerId();
                    final StudyVideoPage studyVideoPage = ((StudyVideoBinding) dialogHandler.owner).page;
                    studyVideoPage.binding.title.setText(bannerName);
                    studyVideoPage.bannerId = bannerId;
                    // Clearing the items and resetting pageNo to 1 before reload makes the new
                    // bannerId's list start from its first page instead of being appended to the
                    // previous column's items.
                    studyVideoPage.adapter.setNewData(null);
                    studyVideoPage.pageNo = 1;
                    studyVideoPage.reload();
                    ((SelectColumnDialog) dialogHandler.dialog).dismiss();
                }
                break;
            }
            case 4: {
                final StudyVideoPage studyVideoPage = (StudyVideoPage) target;
                final StudyVideoBean studyVideoBean = (StudyVideoBean) studyVideoPage.adapter.data.get(n);
                final Bundle bundle = new Bundle();
                // The whole bean travels as one JSON string under "bean", so the launched activity
                // must parse it back.
                bundle.putString("bean", JSON.toJSONString(studyVideoBean));
                studyVideoPage.videoOpened = true;
                MyApplication.launchActivity(studyVideoPage.context, (Class) PlayVideoActivity.class, bundle);
                break;
            }
            case 1: {
                final AntiFraudFragment antiFraudFragment = (AntiFraudFragment) target;
                final AntiFraudListBean antiFraudListBean = (AntiFraudListBean) antiFraudFragment.adapter.data.get(n);
                final Bundle bundle = new Bundle();
                // Concatenating with "" turns the id into text, e.g. 42 becomes "42".
                bundle.putString("id", "" + antiFraudListBean.getId());
                bundle.putString("title", antiFraudListBean.getTitle());
                MyApplication.launchActivity(antiFraudFragment.context, (Class) RichTextActivity.class, bundle);
                break;
            }
            default: {
                final SelectColumnDialog selectColumnDialog = (SelectColumnDialog) target;
                final BaseListAdapter userAdapter = (UserAdapter) selectColumnDialog.adapter;
                UserBean userBean;
                // Out-of-range positions, e.g. -1 or data.size(), yield null, so such a tap
                // changes nothing.
                if (n >= 0 && n < userAdapter.data.size()) {
                    userBean = (UserBean) userAdapter.data.get(n);
                }
                else {
                    userBean = null;
                }
                if (userBean != null) {
                    final UserAdapter userAdapter2 = (UserAdapter) selectColumnDialog.adapter;
                    // The adapter tracks its selection by department name, not by user id.
                    userAdapter2.selectedId = userBean.getDeptName();
                    userAdapter2.notifyDataSetChanged();
                    final MultiHandler multiHandler = (MultiHandler) selectColumnDialog.extra;
                    if (multiHandler != null) {
                        final MineFragment mineFragment = ((MineClickListener) multiHandler.extra).owner;
                        mineFragment.mineTag = userBean.getDeptName();
                        mineFragment.binding.deptText.setText(userBean.getDeptName());
                        // Token, phone and user name are stored before the dialog closes, so the
                        // screen and the saved session switch to the picked user together.
                        MyApplication.appHolder.saveEmpToken(userBean.getEmpToken());
                        final ModeHolder appHolder = MyApplication.appHolder;
                        final String phone = userBean.getPhone();
                        f_2.o((MyApplication) appHolder.value, "phone", phone);
                        MyApplication.appHolder.saveUserName(userBean.getUserName());
                        mineFragment.binding.nameText.setText(userBean.getUserName());
                        mineFragment.binding.idText.setText(userBean.getUserId());
                        ((SelectColumnDialog) multiHandler.target).dismiss();
                        final String userId = userBean.getUserId();
                        // Although created via createGetRequest, the method is overwritten to POST
                        // below, so the selection is sent as a POST carrying the userId value.
                        final RequestBuilder request = ModeHolder.createGetRequest();
                        request.url = ApiEndpoints.accountSelectUrl;
                        request.addParam(userId, "userId");
                        request.method = "POST";
                        // EmptyCallback(0) is handed the response; nothing on this screen waits
                        // for the result.
                        request.build().sendRequest(mineFragment.activity, new EmptyCallback(0));
                    }
                }
                break;
            }
        }
    }

    /**
     * Returns true only when the receiver consumes the content; on API 25+ with the
     * read-permission flag it must first obtain permission, and failure there returns false
     * without dispatching anything.
     */
    public boolean commitContent(final ModeHolder modeHolder, final int flags, Bundle bundle) {
        final ContentReceiver receiver = (ContentReceiver) this.target;
        final int sdkInt = Build.VERSION.SDK_INT;
        // Bit 0x1 is the input-content flag asking for read permission on the content URI.
        if (sdkInt >= 25 && (flags & 0x1) != 0x0) {
            try {
                ((InputContentHolder) modeHolder.value).requestPermission();
            }
            catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return false;
            }
            final Parcelable info = (Parcelable) ((InputContentHolder) modeHolder.value).getInfo();
            if (bundle == null) {
                bundle = new Bundle();
            }
            else {
                // Copying keeps the caller's Bundle unchanged while the content info is added.
                bundle = new Bundle(bundle);
            }
            // Under this key the receiver can recover the original input-content info object.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        final InputContentHolder inputContentHolder = (InputContentHolder) modeHolder.value;
        final ClipData clip = new ClipData(inputContentHolder.getDescription(), new ClipData.Item(inputContentHolder.getContentUri()));
        ContentBuilder contentBuilder;
        // API 31+ uses the DispatchHolder builder; older versions fill LegacyContentBuilder fields
        // directly, both with the same clip and value 2.
        if (sdkInt >= 31) {
            contentBuilder = new DispatchHolder(clip, 2);
        }
        else {
            final LegacyContentBuilder legacyContentBuilder = new LegacyContentBuilder();
            contentBuilder = legacyContentBuilder;
            legacyContentBuilder.clip = clip;
            legacyContentBuilder.flags = 2;
        }
        contentBuilder.setContentUri(inputContentHolder.getLinkUri());
        contentBuilder.setExtras(bundle);
        // A null remainder means the receiver consumed everything, so null maps to true and any
        // leftover to false.
        return ViewTagStore.performReceiveContent(receiver, contentBuilder.build()) == null;
    }

    @Override
    public Object construct() {
        // Kind 2 expects target to be a Class; every other kind expects a no-argument Constructor,
        // and any failure is rethrown as RuntimeException naming the target.
        switch (this.kind) {
            case 2: {
                try {
                    // Made without running a constructor, as Gson does for classes without one.
                    return UnsafeAllocator.INSTANCE.newInstance((Class<?>) this.target);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + this.target, e);
                }
            }
            default: {
                try {
                    // Exceptions thrown by the constructor itself also end up in the catch and are
                    // wrapped.
                    return ((Constructor<?>) this.target).newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("Failed to invoke constructor " + this.target, e);
                }
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        // Passes the view captured as target together with the view receiving the insets, whatever
        // the kind.
        return H5PayActivity.a((View) this.target, view, insets);
    }
}
