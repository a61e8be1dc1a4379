/*
 * Routes a click to one of eleven behaviours picked by the type code given at construction,
 * casting the stored target to the class that code expects. Most codes just finish an activity.
 * Code 6 opens a live-report screen's gallery or first asks for media permissions, code 7 toggles
 * playback in a product video fragment, code 8 starts the update download through the system
 * DownloadManager, and any other code steps a web view back or closes its activity. The caller
 * must pair type and target correctly, because a mismatch throws ClassCastException on the first
 * click.
 */
package app.listeners;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.soldemex.android.ui.MainActivity;
import com.soldemex.android.ui.antifraud.activity.RichTextActivity;
import com.soldemex.android.ui.antifraud.activity.WebViewActivity;
import com.soldemex.android.ui.login.AuthcodeLoginActivity;
import com.soldemex.android.ui.login.BindPhoneActivity;
import com.soldemex.android.ui.login.EmployeeLoginActivity;
import com.soldemex.android.ui.mine.activity.ComplaintFeedbackActivity;
import com.soldemex.android.ui.mine.activity.LiveReportActivity;
import com.soldemex.android.ui.mine.activity.MinePointsActivity;
import com.soldemex.android.ui.mine.activity.SetActivity;
import com.tencent.rtmp.TXVodPlayer;

import app.permission.PermissionUtils;
import app.session.VideoGoodsFragment;
import app.ui.UpdateDialog;
import app.ui.listeners.DialogParams;
import media.picker.MediaGridAdapter;
import mine.ActivityHolder;
import app.callback.HttpCallback;
import util.ToastUtils;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 9 have their own case, and every other value
     * falls through to the web-view branch.
     */
    public final int type;
    /**
     * Object the chosen branch acts on. Its runtime class must match the cast for that type; for
     * example, type 4 needs a MinePointsActivity and type 6 a MediaGridAdapter.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every path through case 8 assigns this, so a forced update's download state can be reset
        // when nothing was enqueued.
        boolean downloadStarted;
        switch (type) {
            case 0:
                AuthcodeLoginActivity authcodeActivity = (AuthcodeLoginActivity) target;
                authcodeActivity.finish();
                return;
            case 1:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) target;
                bindPhoneActivity.finish();
                return;
            case 2:
                EmployeeLoginActivity employeeActivity = (EmployeeLoginActivity) target;
                employeeActivity.finish();
                return;
            case 3:
                ComplaintFeedbackActivity feedbackActivity = (ComplaintFeedbackActivity) target;
                feedbackActivity.finish();
                return;
            case 4:
                MinePointsActivity pointsActivity = (MinePointsActivity) target;
                pointsActivity.finish();
                return;
            case 5:
                SetActivity setActivity = (SetActivity) target;
                int setIndex = SetActivity.DEFAULT_INDEX;
                setActivity.finish();
                return;
            case 6:
                // The adapter's host holder may be null, and then the click does nothing.
                ActivityHolder activityHolder = ((MediaGridAdapter) target).host;
                if (activityHolder != null) {
                    LiveReportActivity liveReportActivity = activityHolder.activity;
                    StringBuilder sb = new StringBuilder("selectList---->");
                    ArrayList list = liveReportActivity.selectedMedia;
                    // When the selection list is null, the gallery is not opened and no permission
                    // request is made.
                    if (list != null) {
                        sb.append(JSON.toJSONString(list));
                        Log.d("LiveReport", sb.toString());
                        // The gallery opens only when all media permissions are already granted.
                        // Otherwise they are requested under request code 103, and the gallery is
                        // not opened on this click.
                        if (!PermissionUtils.hasPermissions(liveReportActivity, PermissionUtils.getMediaPermissions())) {
                            PermissionUtils.requestPermissions(liveReportActivity, PermissionUtils.getMediaPermissions(), 103);
                        } else {
                            liveReportActivity.openGallery();
                        }
                    } else {
                        com.google.gson.a_2.n("object is not null");
                    }
                }
                return;
            case 7:
                VideoGoodsFragment fragment = (VideoGoodsFragment) target;
                // Without a player instance the click is ignored.
                if (fragment.player != null) {
                    boolean playStarted = fragment.playStarted;
                    // The first tap starts playback only if a URL is set, the static resumed flag
                    // is true and the fragment is visible to the user. If any of these fails
                    // before play has started, the tap does nothing.
                    if (!playStarted && fragment.videoUrl != null && VideoGoodsFragment.resumed && fragment.getUserVisibleHint()) {
                        fragment.startPlay(fragment.videoUrl);
                    } else if (playStarted) {
                        boolean paused = fragment.paused;
                        TXVodPlayer player = fragment.player;
                        // Once playback has started, the tap toggles it. Resuming records this
                        // fragment as the static playing one. Pausing clears playing only if it
                        // still points here, so pausing one fragment never unsets another that has
                        // taken over.
                        if (paused) {
                            player.resume();
                            fragment.paused = false;
                            VideoGoodsFragment.playing = fragment;
                        } else {
                            player.pause();
                            fragment.paused = true;
                            if (VideoGoodsFragment.playing == fragment) {
                                VideoGoodsFragment.playing = null;
                            }
                        }
                    }
                }
                return;
            case 8:
                // A null update task makes the click a no-op.
                DialogParams task = ((UpdateDialog) target).updateTask;
                if (task != null) {
                    MainActivity mainActivity = task.activity;
                    boolean forced = task.forced;
                    String downloadUrl = task.text;
                    Dialog dialog = task.dialog;
                    int defaultTab = MainActivity.defaultTab;
                    // For a forced update the download state is set to true before the attempt and
                    // reset to false below if the download never started.
                    if (forced) {
                        mainActivity.updateDownloadState(true);
                    }
                    // An empty URL, as judged by HttpCallback.isEmpty, shows a toast and counts as
                    // not started.
                    if (HttpCallback.isEmpty(downloadUrl)) {
                        ToastUtils.show(mainActivity, "安装包地址为空");
                        downloadStarted = false;
                    } else {
                        try {
                            // Any exception from parsing the URL, building the request or
                            // enqueueing is caught and reported as a failed start.
                            DownloadManager downloadManager = (DownloadManager) mainActivity.getSystemService(Context.DOWNLOAD_SERVICE);
                            if (downloadManager != null) {
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
                                request.setTitle("示例应用更新包");
                                request.setDescription("正在下载更新");
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.setMimeType("application/vnd.android.package-archive");
                                request.setAllowedOverMetered(true);
                                request.setAllowedOverRoaming(true);
                                // The file goes to the app-specific external Downloads directory
                                // under a fixed name, so every update download targets the same
                                // file name.
                                request.setDestinationInExternalFilesDir(mainActivity, Environment.DIRECTORY_DOWNLOADS, "sampleapp_update.apk");
                                mainActivity.downloadId = downloadManager.enqueue(request);
                                downloadStarted = true;
                                ToastUtils.show(mainActivity, "开始下载更新包");
                            } else {
                                ToastUtils.show(mainActivity, "下载服务不可用");
                                downloadStarted = false;
                            }
                        } catch (Exception e) {
                            ToastUtils.show(mainActivity, "下载启动失败");
                            downloadStarted = false;
                        }
                    }
                    // Example: a forced update with an empty URL sets the state to true and then
                    // back to false here, while a forced update that enqueued keeps it true.
                    if (forced && !downloadStarted) {
                        mainActivity.updateDownloadState(false);
                    }
                    // Only non-forced updates close the dialog, so a forced dialog stays on screen
                    // whatever the outcome.
                    if (!forced) {
                        dialog.dismiss();
                    }
                }
                return;
            case 9:
                RichTextActivity richTextActivity = (RichTextActivity) target;
                int defaultValue = RichTextActivity.defaultValue;
                richTextActivity.finish();
                return;
            // Any type other than 0 to 9 lands here and expects a WebViewActivity.
            default:
                WebViewActivity webViewActivity = (WebViewActivity) target;
                // Going back through the page history takes priority. The activity finishes only
                // when there is no history left to go back to.
                if (((WebView) webViewActivity.binding.webView).canGoBack()) {
                    ((WebView) webViewActivity.binding.webView).goBack();
                    return;
                } else {
                    webViewActivity.finish();
                    return;
                }
        }
    }
}
