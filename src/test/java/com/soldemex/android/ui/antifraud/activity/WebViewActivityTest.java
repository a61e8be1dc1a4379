/*
 * Tests WebViewActivity on a page of the live test API. Setup loads the url extra and shows the
 * title extra, and the installed web clients drive progress, title, permission and link handling.
 * The file chooser waits for a media permission before offering a picker, and JavaScript bridges
 * and long presses save images or share. Every test reaches the web view through its
 * ShadowWebView, so clients, bridges, hit results and loaded URLs are whatever the activity
 * installed. Permission and activity results are fed back by hand with the activity's request
 * codes: 200 for saving, 201 for the chooser and 101 for the picker result.
 */
package com.soldemex.android.ui.antifraud.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.mine.LiveApi;
import app.webview.js.ImageSaveBridge;
import app.webview.js.ShareBridge;

import com.alibaba.fastjson.JSON;
import com.soldemex.android.R;
import com.soldemex.android.ui.login.bean.UserBean;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Base64 image payload shared by the multipart upload and the data: URL, so both save paths
     * carry the same bytes.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    @Rule
    public LiveApi api = new LiveApi();
    /**
     * Rebuilt for each test by open(). web is its shadow, through which the clients and bridges
     * that the activity registered are reached.
     */
    WebViewActivity activity;
    ShadowWebView web;

    @Before
    public void open() throws Exception {
        // The url points at the API's /h5/circle page, and the title extra is what the header
        // shows until the page reports its own title.
        Intent intent = new Intent().putExtra("url", api.base + "/h5/circle").putExtra("title", "健康圈");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        web = shadowOf(activity.webView);
    }

    @Test
    public void opensThePageWithTitleProgressAndGoesBackThroughHistory() {
        assertEquals(api.base + "/h5/circle", web.getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("健康圈", title.getText().toString());
        WebChromeClient chrome = web.getWebChromeClient();
        WebViewClient client = web.getWebViewClient();
        ProgressBar progress = activity.findViewById(R.id.progress_bar);
        // The clients are called directly here rather than by a page load: start, then 60 percent
        // progress, a received title and finish. The bar must read 60, then be GONE, and the
        // header must take the page's title.
        client.onPageStarted(activity.webView, api.base + "/h5/circle", null);
        chrome.onProgressChanged(activity.webView, 60);
        assertEquals(60, progress.getProgress());
        chrome.onReceivedTitle(activity.webView, "圈子首页");
        client.onPageFinished(activity.webView, api.base + "/h5/circle");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("圈子首页", title.getText().toString());
        // MIXED_CONTENT_NEVER_ALLOW means a secure page never loads insecure subresources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
        // The camera goes to the page itself, and only what it asks for
        String[] video = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        // From the API's own origin only video capture is granted and MIDI sysex is dropped. From
        // another origin the same request is denied, which ask reports as an empty array.
        assertArrayEquals(video, ask(api.base + "/", PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_MIDI_SYSEX));
        assertArrayEquals(new String[0], ask("https://other.example/", video));

        // alipays: goes to the outside app, other links stay in the page
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "alipays://platformapi/startapp"));
        // The alipays: link is handed to an ACTION_VIEW intent, while a link on the API's own host
        // is loaded into the same web view.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(activity.webView, api.base + "/h5/post");
        assertEquals(api.base + "/h5/post", web.getLastLoadedUrl());

        // setCanGoBack picks the branch: with history, back calls goBack once and the activity
        // stays; without history, back finishes the activity.
        web.setCanGoBack(true);
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Hands the chrome client a synthetic request and returns what it granted, or an empty array
     * if it denied. The answer is read as soon as onPermissionRequest returns, so an answer given
     * later would come back as null; the one-slot array lets the anonymous class store it.
     */
    String[] ask(String origin, String... resources) {
        String[][] answer = {null};
        web.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse(origin); }
            @Override public String[] getResources() { return resources; }
            @Override public void grant(String[] granted) { answer[0] = granted; }
            @Override public void deny() { answer[0] = new String[0]; }
        });
        return answer[0];
    }

    /** The picker offers images and videos. */
    static void assertPicksMedia(Intent chooser) {
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("*/*", pick.getType());
        assertArrayEquals(new String[]{"image/*", "video/*"}, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void fileChooserAsksPermissionThenPicksAFile() {
        // One-slot holder for the Uri array that the chooser callback receives.
        Uri[][] picked = new Uri[1][];
        // Without the media permission the chooser starts nothing and asks first. Granting the
        // permission and replaying request 201 with PERMISSION_GRANTED (0) must launch the picker
        // for result 101.
        web.getWebChromeClient().onShowFileChooser(activity.webView, value -> picked[0] = value, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        activity.onRequestPermissionsResult(201, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new int[]{0});
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, chooser.requestCode);
        assertPicksMedia(chooser.intent);

        // An OK result for 101 with one content Uri must reach the callback as its only element. A
        // second onShowFileChooser, with the permission already held, opens the picker without
        // asking.
        Uri file = Uri.parse("content://media/external/images/media/7");
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0][0]);
        web.getWebChromeClient().onShowFileChooser(activity.webView, value -> picked[0] = value, null);
        assertPicksMedia(shadowOf(activity).getNextStartedActivityForResult().intent);
    }

    @Test
    public void savesAnImageFromTheServerAndFromADataUrl() throws Exception {
        // Each image saved to the gallery shows up as one insert statement on this shadow
        // resolver.
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ((ImageSaveBridge) web.getJavascriptInterface("imageSaveHandler")).saveImage(upload());
        // Saved once the storage permission (200) is granted
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's positive action, which must request the permission with code
        // 200.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        // After the grant, the image at the uploaded URL is saved asynchronously, hence the wait
        // for the first insert.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        activity.onRequestPermissionsResult(200, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new int[]{0});
        LiveApi.waitFor(() -> resolver.getInsertStatements().size() == 1);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        // Cleared so that the next toast check cannot pass on the toast left by the first save.
        ShadowToast.reset();

        // A long press on an image of the page saves its data: URL
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64," + PNG));
        // A data: URL needs no download, so the second insert and its toast are checked at once
        // without waiting.
        web.getOnLongClickListener().onLongClick(activity.webView);
        assertEquals(2, resolver.getInsertStatements().size());
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());

        // With no image hit the page is asked what lies under the finger
        web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        // The ACTION_DOWN at (30, 60) gives the point the long press uses. The script sent to the
        // page must carry that point as elementFromPoint(30.0,60.0).
        activity.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30f, 60f, 0));
        web.getOnLongClickListener().onLongClick(activity.webView);
        assertTrue(web.getLastEvaluatedJavascript().contains("elementFromPoint(30.0,60.0)"));
    }

    /** Uploads a PNG to the stand-in server and gives the URL it serves it at. */
    String upload() throws Exception {
        // The upload needs the logged-in user's token as a Bearer header. The body is multipart
        // built by hand, using the boundary XyZ declared in Content-Type.
        UserBean user = api.loginByPhone("13800000001");
        HttpURLConnection c = (HttpURLConnection) new URL(api.base + "/forum/api/upload/upload").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + user.getPhoToken());
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        // The part opens with --XyZ and the body closes with --XyZ--, with CRLF line ends as
        // multipart form data requires.
        try (OutputStream out = c.getOutputStream()) {
            out.write("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n".getBytes());
            out.write(Base64.getDecoder().decode(PNG));
            out.write("\r\n--XyZ--\r\n".getBytes());
        }
        // The reply's data.url is the address the uploaded image is served at, and it is what
        // saveImage receives.
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getString("url");
        }
    }

    @Test
    public void pageSharesAMiniProgram() throws Exception {
        // The page's share call arrives through the bridge registered as "android". receiveId
        // takes a JSON string whose dict holds the picture, name, path and miniAppId.
        ShareBridge bridge = (ShareBridge) web.getJavascriptInterface("android");
        // A share account is set before the call and cleared once the share succeeds, so the
        // setting does not carry into later tests.
        com.umeng.socialize.UMShareAPI.setWeChatAccount(java.util.Map.of("openid", "wx-open-1001"));
        bridge.receiveId("{\"code\":\"100\",\"dict\":{\"picture\":\"" + api.base + "/p.png\",\"name\":\"反诈小程序\","
                + "\"path\":\"pages/index\",\"miniAppId\":\"gh_1\"}}");
        // Sharing completes asynchronously, so the test waits for the 分享成功 toast.
        LiveApi.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        com.umeng.socialize.UMShareAPI.setWeChatAccount(null);
    }
}
