/*
 * Handles a click on a privacy dialog that hosts a WebView, choosing the action by mode. Every
 * mode tears the WebView down and dismisses the dialog. Mode 0 then finishes the splash activity.
 * Any other mode records agreement in default shared preferences, initialises third-party SDKs and
 * posts a delayed action on the activity.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.ActionRunnable;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.SplashActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public final int mode;
    public final SplashActivity activity;
    public final WebView webView;
    public final AlertDialog dialog;

    public PrivacyClickListener(SplashActivity splashActivity, WebView webView, AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.activity = splashActivity;
        this.webView = webView;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                // Loading stops and both clients are cleared before destroy, so the WebView no
                // longer calls back into them while it is torn down.
                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.loadUrl("about:blank");
                webView.removeAllViews();
                webView.destroy();
                dialog.dismiss();
                activity.finish();
            }
            default -> {
                webView.stopLoading();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.loadUrl("about:blank");
                webView.removeAllViews();
                webView.destroy();
                dialog.dismiss();
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences((MyApplication) MyApplication.appHolder.context).edit();
                edit.putBoolean("privacy_agreed", true);
                // commit writes synchronously, so privacy_agreed is stored before SDK
                // initialisation runs.
                edit.commit();
                MyApplication.sInstance.initThirdPartySdks();
                // new Handler() binds to the calling thread's looper, the UI thread for a click;
                // the action runs 2000 ms later.
                new Handler().postDelayed(new ActionRunnable(20, activity), 2000L);
            }
        }
    }
}
