/*
 * Sets up app-wide state on process start and provides a launcher shared by screens and callbacks.
 * The instance and the session holder are static, and the third-party SDKs start at most once, and
 * only after privacy consent.
 */
package com.soldemex.android.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.umeng.socialize.UMShareAPI;

import app.session.ModeHolder;

/**
 * The application: keeps the app-wide instance and starts screens.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; it is null before the application starts.
     */
    public static MyApplication sInstance;

    /** The app's prefs session (tokens, employee flag, user id and name) over this application. */
    public static ModeHolder appHolder;
    /**
     * The same object as appHolder, under a second name.
     */
    public static ModeHolder session;

    /**
     * Guards initThirdPartySdks so the SDKs cannot start twice, for example once here and again
     * after consent.
     */
    private boolean sdksStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        appHolder = new ModeHolder(19, this);
        appHolder.refresh();
        session = appHolder;
        // SDKs start only once the user has agreed to the privacy policy (see SplashActivity).
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("privacy_agreed", false)) {
            initThirdPartySdks();
        }
    }

    /** Starts the third-party SDKs, once. */
    public void initThirdPartySdks() {
        if (sdksStarted) {
            return;
        }
        sdksStarted = true;
        UMShareAPI.get(this);
    }

    /** Starts {@code target} from {@code context}, with the extras in {@code bundle} when given. */
    public static void launchActivity(Context context, Class target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-Activity context has no task to start in, so the new-task flag is required or
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
