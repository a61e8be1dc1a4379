/*
 * Builds the settings screen by binding the activity_set layout by hand, fills the profile rows
 * from one of two sources, and attaches a click listener to each row. setUpViews reads binding, so
 * it depends on bindContentView having stored one first. Guests get no profile data. Employees
 * read avatar, name and phone from the default SharedPreferences. Other signed-in users trigger
 * fetchUserInfo, whose GET reply goes to a SettingsCallback. Picking an avatar goes through
 * openAvatarPicker, and permission results are passed to PermissionUtils together with a new
 * AvatarPickCallback.
 */
package com.soldemex.android.ui.mine.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.text.s_2;

import com.soldemex.android.R;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.widget.CircleImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.net.api.ApiEndpoints;
import base.BaseActivity;
import common.AuthUtils;
import common.ViewFinder;
import databinding.ActivitySetBinding;
import dialog.SharedListener;
import engine.PictureImageEngine;
import image.ImageLoader;
import app.listeners.ActionClickListener;
import mine.AvatarPickCallback;
import mine.SettingsCallback;
import mine.SettingsClickListener;
import app.permission.PermissionUtils;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import util.StatusBarUtils;

public class SetActivity extends BaseActivity {
    public static final int DEFAULT_INDEX;

    /**
     * Set only when bindContentView finds every required view and stays null otherwise; setUpViews
     * uses it without a null check.
     */
    public ActivitySetBinding binding;
    public LocalMedia selectedMedia;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Sends a GET to ApiEndpoints.informationUrl with the activity's context, and a
     * SettingsCallback built from this activity and the value 4 handles the reply. url and method
     * are assigned before build() so that the built request carries them.
     */
    public final void fetchUserInfo() {
        RequestBuilder request = ModeHolder.createGetRequest();
        request.url = ApiEndpoints.informationUrl;
        request.method = "GET";
        request.build().sendRequest(context, new SettingsCallback(this, 4));
    }

    /**
     * Opens the PictureSelector gallery for images only, with zero to one pick, four thumbnails
     * per row and a camera tile. Permission prompts go through SharedListener, and the chosen
     * media goes to an AvatarPickCallback bound to the given activity.
     */
    public static void openAvatarPicker(SetActivity activity) {
        PictureSelector.create(activity.context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureImageEngine.INSTANCE)
                .setMaxSelectNum(1)
                .setMinSelectNum(0)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .setPermissionsInterceptListener(new SharedListener())
                .forResult(new AvatarPickCallback(activity));
    }


    @Override
    public final View bindContentView() {
        // Inflated without a parent and not attached, so the root comes back unattached.
        View view = getLayoutInflater().inflate(R.layout.activity_set, null, false);
        // missingId is set to each ID just before that view is looked up, so a failed lookup
        // leaves it naming the absent view. For example, if textPhone is absent, the chain stops
        // with missingId equal to R.id.textPhone.
        int missingId = R.id.imageAvatar;
        CircleImageView imageAvatar = (CircleImageView) ViewFinder.findChildViewById(view, R.id.imageAvatar);
        if (imageAvatar != null) {
            missingId = R.id.include_title;
            View includeTitle = ViewFinder.findChildViewById(view, R.id.include_title);
            if (includeTitle != null) {
                // The include_title view is passed through s_2.g, and the result fills the title
                // slot of the binding; setUpViews later reads its c field as an ImageView.
                s_2 titleBinding = s_2.g(includeTitle);
                missingId = R.id.layoutAvatar;
                RelativeLayout layoutAvatar = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.layoutAvatar);
                if (layoutAvatar != null) {
                    missingId = R.id.layoutNickName;
                    RelativeLayout layoutNickName = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.layoutNickName);
                    if (layoutNickName != null) {
                        missingId = R.id.layoutPhone;
                        RelativeLayout layoutPhone = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.layoutPhone);
                        if (layoutPhone != null) {
                            missingId = R.id.textAbout;
                            TextView textAbout = (TextView) ViewFinder.findChildViewById(view, R.id.textAbout);
                            if (textAbout != null) {
                                missingId = R.id.textNickname;
                                TextView textNickname = (TextView) ViewFinder.findChildViewById(view, R.id.textNickname);
                                if (textNickname != null) {
                                    missingId = R.id.textPhone;
                                    TextView textPhone = (TextView) ViewFinder.findChildViewById(view, R.id.textPhone);
                                    if (textPhone != null) {
                                        missingId = R.id.textService;
                                        // textService is only checked for presence; the found view
                                        // is not kept or passed to the binding.
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.textService) != null) {
                                            missingId = R.id.textYhXy;
                                            TextView textYhXy = (TextView) ViewFinder.findChildViewById(view, R.id.textYhXy);
                                            if (textYhXy != null) {
                                                missingId = R.id.textZx;
                                                TextView textZx = (TextView) ViewFinder.findChildViewById(view, R.id.textZx);
                                                if (textZx != null) {
                                                    missingId = R.id.tv_security;
                                                    TextView tvSecurity = (TextView) ViewFinder.findChildViewById(view, R.id.tv_security);
                                                    if (tvSecurity != null) {
                                                        // The layout root must be a LinearLayout, or this
                                                        // cast throws ClassCastException.
                                                        LinearLayout root = (LinearLayout) view;
                                                        binding = new ActivitySetBinding(root, imageAvatar, titleBinding, layoutAvatar,
                                                                layoutNickName, layoutPhone, textAbout, textNickname, textPhone, textYhXy, textZx,
                                                                tvSecurity, 1);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message names that view by its full
        // resource name, in the form package:id/textZx, and the method then returns null.
        com.google.gson.a_2.p("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void setUpViews() {
        // Gives the status bar the transparent color and calls the light-mode setter with true
        // before any views are wired.
        StatusBarUtils.setStatusBarColor(context, R.color.transparent);
        StatusBarUtils.setStatusBarLightMode(context, true);
        ((ImageView) ((s_2) binding.includeTitle).c).setOnClickListener(new ActionClickListener(5, this));
        // Guests skip both profile sources, so the rows keep their layout defaults; the seven
        // click listeners further down are attached in every case.
        if(!AuthUtils.isGuest()) {
            // An employee (isLoggedIn is the employee login) gets the values from the default
            // SharedPreferences keys "avatar", "userName" and "phone", with "" when a key is
            // absent. The three rows are then disabled, so their click listeners do not fire.
            if (MyApplication.appHolder.isLoggedIn()) {
                // Uses the application's default SharedPreferences, the same store that is read
                // again for userName and phone.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.appHolder.application);
                String avatarUrl = sharedPreferences.getString("avatar", "");
                ImageLoader.load(context, avatarUrl, (CircleImageView) binding.imageAvatar);
                ((TextView) binding.textNickname).setText(PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.appHolder.application).getString("userName",""));
                ((TextView) binding.textPhone).setText( PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.appHolder.application).getString("phone",""));
                ((RelativeLayout) binding.layoutAvatar).setEnabled(false);
                ((RelativeLayout) binding.layoutNickName).setEnabled(false);
                ((RelativeLayout) binding.layoutPhone).setEnabled(false);
            } else {
                // A member's profile data is requested from the server instead.
                fetchUserInfo();
            }
        }

        ((TextView) binding.textZx).setOnClickListener(new SettingsClickListener(this, 0));
        ((RelativeLayout) binding.layoutAvatar).setOnClickListener(new SettingsClickListener(this, 1));
        ((TextView) binding.textYhXy).setOnClickListener(new SettingsClickListener(this, 2));
        ((TextView) binding.tvSecurity).setOnClickListener(new SettingsClickListener(this, 3));
        ((RelativeLayout) binding.layoutNickName).setOnClickListener(new SettingsClickListener(this, 4));
        ((RelativeLayout) binding.layoutPhone).setOnClickListener(new SettingsClickListener(this, 5));
        ((TextView) binding.textAbout).setOnClickListener(new SettingsClickListener(this, 6));
    }



    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first, then PermissionUtils receives the request code, the constant 100, the
        // permissions, the grant results and a new AvatarPickCallback for this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, 100, permissions, grantResults, new AvatarPickCallback(this));
    }
}
