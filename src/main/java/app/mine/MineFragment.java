/*
 * Builds and refreshes a profile page whose content depends on whether the user is logged in and
 * on the app's workbench flag. createView inflates the layout, looks up every required child view
 * and packs them into the binding. initData then gives each clickable view its own listener, told
 * apart only by an integer code, and fills the page. refreshUi shows or hides views, fills them
 * from default shared preferences and starts network requests whose results go to
 * UserInfoCallback. It runs from initData and onResume, and does nothing once onDestroyView has
 * cleared the binding.
 */
package app.mine;

import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldemex.android.R;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.login.bean.UserBean;
import com.soldemex.android.widget.CircleImageView;

import app.net.api.ApiEndpoints;
import databinding.MineBinding;
import ui.fragment.LazyFragment;
import app.request.RequestBuilder;
import image.ImageLoader;
import app.session.ModeHolder;
import common.AuthUtils;
import common.ViewFinder;

public class MineFragment extends LazyFragment {
    public String mineTag;
    public UserBean user;
    /**
     * Set only when createView finds every required view; it is null before that, after a failed
     * lookup and after onDestroyView, and refreshUi checks for that.
     */
    public MineBinding binding;


    @Override
    public final void initView() {

    }

    /**
     * Dereferences binding without a check, so it must run only after createView has built the
     * binding.
     */
    @Override
    public final void initData() {
        // Each listener gets this fragment plus a distinct code from 0 to 17, each used once; the
        // code is the only thing that tells the eighteen listeners apart here, so swapping two
        // numbers swaps what the two views do.
        binding.mineRoleTag.setOnClickListener(new MineClickListener(this, 9));
        binding.layoutYgFx.setOnClickListener(new MineClickListener(this, 10));
        binding.mineUserName.setOnClickListener(new MineClickListener(this, 11));
        binding.layoutFxKk.setOnClickListener(new MineClickListener(this, 12));
        binding.mineLogoutExit.setOnClickListener(new MineClickListener(this, 13));
        binding.mineWorkbench.setOnClickListener(new MineClickListener(this, 14));
        binding.mineAppCourseData.setOnClickListener(new MineClickListener(this, 15));
        binding.mineAppQualification.setOnClickListener(new MineClickListener(this, 16));
        binding.mineAppWallet.setOnClickListener(new MineClickListener(this, 17));
        binding.mineRefresh.setOnClickListener(new MineClickListener(this, 0));
        binding.mineAppPointsMall.setOnClickListener(new MineClickListener(this, 1));
        binding.layoutXcx.setOnClickListener(new MineClickListener(this, 2));
        binding.layoutApp.setOnClickListener(new MineClickListener(this, 3));
        binding.mineAppSettings.setOnClickListener(new MineClickListener(this, 4));
        binding.mineAppAbout.setOnClickListener(new MineClickListener(this, 5));
        binding.mineAppComplaints.setOnClickListener(new MineClickListener(this, 6));
        binding.mineAppAddress.setOnClickListener(new MineClickListener(this, 7));
        binding.mineCopyId.setOnClickListener(new MineClickListener(this, 8));
        // Fills the page right away so the first display already matches the login state.
        refreshUi();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is returned to the caller unattached.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        int id;
        // id is reassigned before each lookup, so when a lookup fails and breaks out of the block,
        // id still holds the resource id of the view that was missing, for the message below.
        missingId:
        {
            id = R.id.layoutApp;
            // The cast runs before the null check, so a view that exists but has another type
            // throws ClassCastException instead of taking the missing-view path.
            LinearLayout layoutApp = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (layoutApp == null) {
                break missingId;
            }
            id = R.id.layoutFxKk;
            LinearLayout layoutFxKk = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (layoutFxKk == null) {
                break missingId;
            }
            id = R.id.layoutXcx;
            LinearLayout layoutXcx = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (layoutXcx == null) {
                break missingId;
            }
            id = R.id.layoutYgFx;
            LinearLayout layoutYgFx = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (layoutYgFx == null) {
                break missingId;
            }
            id = R.id.mineAppAbout;
            LinearLayout mineAppAbout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineAppAbout == null) {
                break missingId;
            }
            id = R.id.mineAppAddress;
            LinearLayout mineAppAddress = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineAppAddress == null) {
                break missingId;
            }
            id = R.id.mineAppComplaints;
            LinearLayout mineAppComplaints = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineAppComplaints == null) {
                break missingId;
            }
            id = R.id.mineAppCourseData;
            LinearLayout mineAppCourseData = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineAppCourseData == null) {
                break missingId;
            }
            id = R.id.mineAppPointsMall;
            LinearLayout mineAppPointsMall = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineAppPointsMall == null) {
                break missingId;
            }
            id = R.id.mineAppQualification;
            LinearLayout mineAppQualification = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineAppQualification == null) {
                break missingId;
            }
            id = R.id.mineAppSettings;
            LinearLayout mineAppSettings = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineAppSettings == null) {
                break missingId;
            }
            id = R.id.mineAppWallet;
            LinearLayout mineAppWallet = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineAppWallet == null) {
                break missingId;
            }
            id = R.id.mineAvatar;
            CircleImageView mineAvatar = (CircleImageView) ViewFinder.findChildViewById(view, id);
            if (mineAvatar == null) {
                break missingId;
            }
            id = R.id.mineCopyId;
            ImageView mineCopyId = (ImageView) ViewFinder.findChildViewById(view, id);
            if (mineCopyId == null) {
                break missingId;
            }
            id = R.id.mineLogoutExit;
            LinearLayout mineLogoutExit = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineLogoutExit == null) {
                break missingId;
            }
            id = R.id.minePointsCard;
            LinearLayout minePointsCard = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (minePointsCard == null) {
                break missingId;
            }
            id = R.id.minePointsText;
            TextView minePointsText = (TextView) ViewFinder.findChildViewById(view, id);
            if (minePointsText == null) {
                break missingId;
            }
            id = R.id.mineRefresh;
            LinearLayout mineRefresh = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineRefresh == null) {
                break missingId;
            }
            id = R.id.mineRoleTag;
            TextView mineRoleTag = (TextView) ViewFinder.findChildViewById(view, id);
            if (mineRoleTag == null) {
                break missingId;
            }
            id = R.id.mineUserId;
            TextView mineUserId = (TextView) ViewFinder.findChildViewById(view, id);
            if (mineUserId == null) {
                break missingId;
            }
            id = R.id.mineUserName;
            TextView mineUserName = (TextView) ViewFinder.findChildViewById(view, id);
            if (mineUserName == null) {
                break missingId;
            }
            id = R.id.mineWorkbench;
            LinearLayout mineWorkbench = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (mineWorkbench == null) {
                break missingId;
            }
            id = R.id.textBm;
            TextView textBm = (TextView) ViewFinder.findChildViewById(view, id);
            if (textBm == null) {
                break missingId;
            }
            // The layout's root must be a RelativeLayout, or this cast throws.
            RelativeLayout root = (RelativeLayout) view;
            // Arguments are passed by position, in alphabetical order of their ids, so they must
            // stay in the same order as MineBinding's constructor parameters.
            this.binding = new MineBinding(root, layoutApp, layoutFxKk, layoutXcx, layoutYgFx,
                    mineAppAbout, mineAppAddress, mineAppComplaints, mineAppCourseData,
                    mineAppPointsMall, mineAppQualification, mineAppSettings, mineAppWallet,
                    mineAvatar, mineCopyId, mineLogoutExit, minePointsCard, minePointsText,
                    mineRefresh, mineRoleTag, mineUserId, mineUserName, mineWorkbench,
                    textBm);
            return root;
        }
        // Reports the first view the layout lacks
        com.google.gson.a_2.p("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // binding stays null on this path, so refreshUi returns early.
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the login state each time the fragment comes back into view, so a login or
        // logout made elsewhere shows up here.
        refreshUi();
    }

    public final void refreshUi() {
        // Guards calls made before createView or after onDestroyView, when there are no views to
        // update.
        if (this.binding == null) {
            return;
        }
        // Logged out: shows the login prompt, puts the logo in as the avatar background and clears
        // any image left from an earlier user, and hides every view that is only for an account.
        // No request is sent on this path.
        if (AuthUtils.isNotLoggedIn()) {
            this.binding.mineUserName.setText("去登录");
            this.binding.mineAvatar.setBackground(hostActivity.getResources().getDrawable(R.mipmap.icon_logo));
            this.binding.mineAvatar.setImageDrawable(null);
            this.binding.textBm.setVisibility(View.GONE);
            this.binding.mineUserId.setVisibility(View.GONE);
            this.binding.layoutYgFx.setVisibility(View.GONE);
            this.binding.mineWorkbench.setVisibility(View.GONE);
            this.binding.mineRefresh.setVisibility(View.GONE);
            this.binding.mineLogoutExit.setVisibility(View.GONE);
            this.binding.mineCopyId.setVisibility(View.GONE);
            this.binding.minePointsCard.setVisibility(View.GONE);
            return;
        }
        // These three views are visible in both logged-in branches below.
        this.binding.mineLogoutExit.setVisibility(View.VISIBLE);
        this.binding.mineUserId.setVisibility(View.VISIBLE);
        this.binding.layoutYgFx.setVisibility(View.VISIBLE);
        // The workbench branch takes name, id and avatar from default shared preferences and sends
        // one request. The return keeps the non-workbench branch from also running.
        if (MyApplication.appHolder.hasWorkbench()) {
            this.binding.mineWorkbench.setVisibility(View.VISIBLE);
            this.binding.mineRefresh.setVisibility(View.GONE);
            // A missing key yields an empty string, and that value is passed to ImageLoader
            // unchanged; the name and id lookups below use the same "" default.
            String userUrl = PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.appHolder.context).getString("avatar", "");
            ImageLoader.load(hostActivity, userUrl, this.binding.mineAvatar);
            this.binding.mineUserName.setText(PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.appHolder.context).getString("userName", ""));
            this.binding.mineUserId.setText(PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.appHolder.context).getString("userId", ""));
            this.binding.textBm.setVisibility(View.GONE);
            this.binding.mineCopyId.setVisibility(View.VISIBLE);
            this.binding.minePointsCard.setVisibility(View.VISIBLE);
            // Fetches the account list with GET; the result is handled by UserInfoCallback under
            // code 2.
            RequestBuilder request = ModeHolder.createGetRequest();
            request.url = ApiEndpoints.accountListUrl;
            request.method = "GET";
            request.buildRequestA().enqueue(hostActivity, new UserInfoCallback(this, 2));
            return;
        }
        // Non-workbench branch: shows the refresh entry in place of the workbench and hides the
        // points card and copy-id button. It does not fill the name or id from preferences; the
        // two requests below do the loading.
        this.binding.mineWorkbench.setVisibility(View.GONE);
        this.binding.mineRefresh.setVisibility(View.VISIBLE);
        // Resets the points text to zero before the request, so a value from an earlier refresh
        // does not stay on screen until the summary reply arrives.
        this.binding.minePointsText.setText("我的积分 0");
        this.binding.textBm.setVisibility(View.GONE);
        this.binding.mineCopyId.setVisibility(View.GONE);
        this.binding.minePointsCard.setVisibility(View.GONE);
        // Two independent requests: the information GET is handled under code 0 and the reward
        // score summary under code 1. Both are enqueued without waiting for each other, so their
        // replies may arrive in either order.
        RequestBuilder request = ModeHolder.createGetRequest();
        request.url = ApiEndpoints.informationUrl;
        request.method = "GET";
        request.buildRequestA().enqueue(hostActivity, new UserInfoCallback(this, 0));
        RequestBuilder request2 = ModeHolder.createGetRequest();
        request2.url = ApiEndpoints.rewardScoreSummaryUrl;
        // This request goes out as POST through both setPost and the method field, unlike the GET
        // requests elsewhere in this method.
        request2.setPost();
        request2.method = "POST";
        request2.buildRequestA().enqueue(hostActivity, new UserInfoCallback(this, 1));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding along with the destroyed views, so it no longer holds them and later
        // calls to refreshUi, including any made from request callbacks, return early.
        this.binding = null;
    }

}
