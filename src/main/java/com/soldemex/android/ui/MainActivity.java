/*
 * Hosts the four main tabs. Each page is created on first selection and afterwards only hidden and
 * shown, so it keeps its state. At creation it wires the tab clicks, listens for finished
 * downloads and asks the server for the latest version, offering any newer one through a dialog.
 * When the update package arrives, the receiver restores the dialog's button and hands the file to
 * the package installer.
 */
package com.soldemex.android.ui;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soldemex.android.R;
import com.soldemex.android.base.MyApplication;
import com.soldemex.android.ui.login.BindPhoneActivity;

import antifraud.AntiFraudFragment;
import app.callback.HttpCallback;
import app.mine.MineFragment;
import app.net.api.ApiEndpoints;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import app.session.VideoPagerFragment;
import app.ui.UpdateDialog;
import app.ui.listeners.InsetsPaddingListener;
import app.ui.listeners.ShowDialogRunnable;
import app.ui.listeners.TabClickListener;
import common.ActivityHolder;
import g.AppCompatActivity;
import study.StudyVideoPage;
import view.WindowInsetsCompat;

/**
 * 首页：视频、学习、反诈、我的四个 tab；启动时检查新版本。
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it outlives the activity; onCreate opens on this tab, which is 0 unless other
     * code changes it.
     */
    public static int defaultTab = 0;

    /**
     * Indexed like tabs; a slot stays null until its tab is first chosen.
     */
    public final Fragment[] fragments = new Fragment[4];
    public TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    public int currentTab = -1;

    /** DownloadManager id of the update package being downloaded. */
    public long downloadId;
    /** True while a forced update is downloading. */
    public boolean downloading;
    public Dialog updateDialog;

    /** 更新包下载完成（DownloadManager 报告 downloadId）后恢复按钮，并交给安装程序。 */
    public final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the extra is missing, which never matches a real download id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The completion broadcast comes for every download, so other ids are ignored.
            if (id != downloadId) {
                return;
            }
            updateDownloadState(false);
            // Null when the download failed or its file is gone; in that case only the button is
            // restored.
            Uri apk = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).getUriForDownloadedFile(id);
            if (apk != null) {
                // The read grant lets the installer open the content Uri, and the new-task flag
                // lets it start in its own task.
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The array order gives each tab its index, and TabClickListener receives that same index.
        tabs = new TextView[]{findViewById(R.id.tab_video), findViewById(R.id.tab_study),
                findViewById(R.id.tab_anti_fraud), findViewById(R.id.tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(new TabClickListener(this, i));
        }
        WindowInsetsCompat.setOnApplyWindowInsetsListener(findViewById(R.id.bottom_bar),
                new InsetsPaddingListener(getResources().getDimensionPixelSize(R.dimen.main_tab_height), 0));
        // Runs after tabs is filled, because selectTab recolours every tab.
        selectTab(defaultTab);
        bindPhoneIfAsked(getIntent());
        IntentFilter downloadDone = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 the call takes an export flag; EXPORTED lets the system download service's
        // broadcast reach this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(downloadReceiver, downloadDone, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, downloadDone);
        }
        checkVersion();
    }

    /** 首页只有一个（singleTask）：登录后再次打开时只看是否要绑定手机号。 */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that created
        // the activity.
        setIntent(intent);
        bindPhoneIfAsked(intent);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it, the receiver would outlive the
        // activity.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /** 微信登录后尚未绑定手机号时，先去绑定 */
    public void bindPhoneIfAsked(Intent intent) {
        // Only the exact text "false" opens phone binding; a missing extra or "true" does nothing.
        if ("false".equals(intent.getStringExtra("bindPhone"))) {
            MyApplication.launchActivity(this, BindPhoneActivity.class, null);
        }
    }

    /** Shows tab {@code index} (0 视频, 1 学习, 2 反诈, 3 我的), creating its page on first use. */
    public void selectTab(int index) {
        // Choosing the tab already shown does nothing, and no transaction is started.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            // Hidden, not removed, so the page keeps its view and state for when it is shown
            // again.
            ft.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            // Every index other than 0, 1 and 2 gets a MineFragment, but the arrays have only four
            // slots.
            fragments[index] = index == 0 ? new VideoPagerFragment() : index == 1 ? new StudyVideoPage()
                    : index == 2 ? new AntiFraudFragment() : new MineFragment();
            ft.add(R.id.main_container, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        // Commits even after the state is saved, without throwing, at the cost that this change
        // may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme : R.color.black));
        }
    }

    /** Asks the server for the latest version and offers the update when it is newer. */
    public void checkVersion() {
        RequestBuilder request = ModeHolder.createGetRequest();
        request.url = ApiEndpoints.androidVersionUrl;
        request.method = "GET";
        request.build().sendRequest(this, new HttpCallback() {
            @Override
            public void onSuccess(Object data, String msg) {
                if (data == null) {
                    return;
                }
                JSONObject json = JSON.parseObject(String.valueOf(data));
                // A missing versionCode reads as 0, which never exceeds the installed version, so
                // no dialog appears.
                if (json.getIntValue("versionCode") > currentVersionCode()) {
                    // runOnUiThread moves the dialog onto the main thread when the callback runs
                    // on another thread.
                    runOnUiThread(new ShowDialogRunnable(new ActivityHolder(MainActivity.this),
                            json.getString("versionName"), json.getString("upgradeContent"),
                            json.getString("downloadUrl"), json.getBooleanValue("forceUpdate")));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public int currentVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Example: installed 12 and server 13 brings up the dialog, while equal codes do not.
            return info.versionCode;
        } catch (Exception e) {
            // A lookup failure returns 0, so any positive versionCode from the server counts as
            // newer.
            return 0;
        }
    }

    /** A forced update shows its progress on the dialog's button while the package downloads. */
    public void updateDownloadState(boolean downloading) {
        this.downloading = downloading;
        // Without an UpdateDialog that has a button, only the downloading flag changes.
        if (updateDialog instanceof UpdateDialog && ((UpdateDialog) updateDialog).updateButton != null) {
            ((UpdateDialog) updateDialog).updateButton.setEnabled(!downloading);
            ((UpdateDialog) updateDialog).updateButton.setText(downloading ? "正在下载..." : "立即更新");
        }
    }
}
