/*
 * Hosts a general web page in a WebView configured from the launching intent's url, title and
 * isShowTitle extras. init follows a set order: it fixes the layout above the navigation bar, then
 * sets up cookies, the chrome client, settings and JavaScript bridges, and only then loads the
 * URL. For one fixed title, the url extra is instead treated as HTML body text. Image saving and
 * file picking share onRequestPermissionsResult. saveImage parks its URL in pendingImageUrl while
 * permission request 200 is open. filePathCallback waits for the chooser started with request 101
 * to return through onActivityResult.
 */
package com.soldemex.android.ui.antifraud.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listener.WebChromeHandler;

import app.listeners.ActionClickListener;

import app.permission.BitmapSaveCallback;

import app.permission.PermissionUtils;

import app.webview.js.ImageLongClickListener;

import app.webview.js.ImageSaveBridge;

import app.webview.js.PrescriptionBridge;

import app.webview.js.ShareBridge;

import layout.LayoutState;

import com.bumptech.glide.Glide;
import com.soldemex.android.R;

import image.ImageLoader;

import observer.LayoutListener;

import payment.PaymentWebViewClient;

import viewbinding.MinePointsBinding;

import common.ViewFinder;

import base.BaseActivity;

import app.callback.HttpCallback;

import util.StatusBarUtils;

/**
 * 标准webview 展示页面
 */
public class WebViewActivity extends BaseActivity {
    public static int defaultCode = 0;

    public String pageUrl,pageTitle;
    public MinePointsBinding binding;


    public WebView webView;

    /**
     * Pending file-chooser callback; it is answered at most once and set to null afterwards, in
     * onActivityResult and when media permission is denied.
     */
    public ValueCallback filePathCallback;

    /**
     * Image URL waiting for media permission; cleared when request 200 returns, whether granted or
     * denied.
     */
    public String pendingImageUrl;



    public CookieManager cookieManager;



    /**
     * Defaults to true and is overwritten in init from the isShowTitle extra, which also defaults
     * to true.
     */
    public boolean showTitle=true;


    @Override
    public final View createContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
        // missingId tracks the view being checked so the failure message names the first absent
        // one; iv_right and tv_right must exist but are not kept in binding.
        int missingId = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_back);
        if (ivBack != null) {
            missingId = R.id.iv_right;
            if (ViewFinder.findChildViewById(root, R.id.iv_right) != null) {
                missingId = R.id.layoutTop;
                RelativeLayout layoutTop = (RelativeLayout) ViewFinder.findChildViewById(root, R.id.layoutTop);
                if (layoutTop != null) {
                    missingId = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(root, R.id.progress_bar);
                    if (progressBar != null) {
                        missingId = R.id.tv_right;
                        if (ViewFinder.findChildViewById(root, R.id.tv_right) != null) {
                            missingId = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(root, R.id.tv_title);
                            if (tvTitle != null) {
                                missingId = R.id.webView;
                                WebView webViewChild = (WebView) ViewFinder.findChildViewById(root, R.id.webView);
                                if (webViewChild != null) {
                                    LinearLayout layout = (LinearLayout) root;
                                    binding = new MinePointsBinding(layout, ivBack, layoutTop, progressBar, tvTitle, webViewChild, 7);
                                    return layout;
                                }
                            }
                        }
                    }
                }
            }
        }
        com.google.gson.a_2.p("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }


    @Override
    public final void init() {
        StatusBarUtils.setColor(activity, R.color.transparent);
        StatusBarUtils.setDarkMode(activity, true);
        // Runs before webView is assigned, so it reaches the WebView through binding; it also
        // needs the content view already set to find its first child.
        handleImmersion();

        pageUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        getIntent().getStringExtra("protocol");
        showTitle=getIntent().getBooleanExtra("isShowTitle",true);


        ((TextView) binding.tvTitle).setText(pageTitle);
        ((ImageView) binding.ivBack).setOnClickListener(new ActionClickListener(10, this));
        // Must be set before initCookieManager, which passes webView to setAcceptThirdPartyCookies
        // and clears its cache.
        webView = (WebView) binding.webView;
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initCookieManager();


        WebChromeHandler webChromeClient = new WebChromeHandler(3, this);
        webView.setWebChromeClient(webChromeClient);
        // Settings and JavaScript bridges are applied before loadUrl, so the first page load
        // already sees them.
        initSettings(webView);

        loadUrl();

        // For this exact title, pageUrl carries HTML rather than an address. It is wrapped in a
        // page with a viewport meta tag and an img rule that caps images at the view width. This
        // second load replaces the one loadUrl has just started.
        if ("优惠券使用规则".equals(pageTitle)) {

            String html = "<!DOCTYPE html><html><head>"
                    + "<meta name='viewport' content='width=device-width, initial-scale=1.0, user-scalable=no', charset='utf-8'>"
                    + "<style>" + "img{max-width: 100%; width:auto; height:auto;}" + "</style>"
                    + "</head><body>" + "<div>" + pageUrl + "</div>" + "</body></html>";

            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            enableScriptAndZoom();
            // A null base URL means relative links in the HTML have no page origin to resolve
            // against.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
        if (showTitle) {
            ((RelativeLayout) binding.layoutTop).setVisibility(View.VISIBLE);
        } else {
            // When the top bar is hidden, the transparent status bar colour is applied again.
            StatusBarUtils.setColor(activity, R.color.transparent);
            ((RelativeLayout) binding.layoutTop).setVisibility(View.GONE);
        }
    }

    public void handleImmersion() {
        LayoutState listener = new LayoutState(3);
        // Child 0 of the content frame is the root view returned by createContentView.
        listener.view = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        listener.view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(4, listener));
        listener.params = (FrameLayout.LayoutParams) listener.view.getLayoutParams();

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The system dimen resource gives the navigation bar height. If it is absent, the id is 0
        // and the margin stays 0. For example, a 48 px bar gives bottomMargin 48, and the WebView
        // fills the parent above it.
        int navigationBarResId =
                getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        float navigationBarHeight =
                (navigationBarResId > 0)
                        ? getResources().getDimension(navigationBarResId)
                        : 0;
        // Keep the page content above the navigation bar
        layoutParams.bottomMargin = (int) navigationBarHeight;
        ((WebView) binding.webView).setLayoutParams(layoutParams);
    }

    private void initCookieManager() {
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //加载jsp等相关cookie
        cookieManager.setAcceptThirdPartyCookies(webView,true);
        // flush writes the cookie settings to storage now rather than later; clearCache(true) also
        // deletes the WebView's disk cache files.
        cookieManager.flush();
        webView.clearCache(true);
    }

    private void loadUrl() {

        webView.setWebViewClient(new PaymentWebViewClient(3, this));
        // One listener object serves both touch and long-click events on the page.
        ImageLongClickListener longClickListener = new ImageLongClickListener(this);
        webView.setOnTouchListener(longClickListener);
        webView.setOnLongClickListener(longClickListener);
        webView.loadUrl(pageUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultFontSize(16);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        // This call is overridden further down, where the last setMediaPlaybackRequiresUserGesture
        // call (false) is the value that stays.
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //https 页面不加载 http 内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // The app's suffix is appended to the default user agent, so the server still sees the
        // normal WebView string first.
        settings.setUserAgentString(settings.getUserAgentString() + "/demoapp");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMediaPlaybackRequiresUserGesture(false);
//开启DOM存储功能
        settings.setDomStorageEnabled(true);

        // Each bridge is exposed to page JavaScript under the given name, e.g. window.android for
        // ShareBridge.
        webView.addJavascriptInterface(new PrescriptionBridge(), "messageHandlers");
        webView.addJavascriptInterface(new ShareBridge(this), "android");
        webView.addJavascriptInterface(new ImageSaveBridge(this), "imageSaveHandler");
    }

    public final void saveImage(String imageUrl) {
        if (HttpCallback.isEmpty(imageUrl)) {
            Toast.makeText(activity, "图片地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without media permission, the URL is parked and a request with code 200 is made;
        // onRequestPermissionsResult calls this method again once permission is granted.
        if (PermissionUtils.hasPermissions(this, PermissionUtils.getMediaPermissions())) {

            // 处理 data:image 格式的 base64 图片
            if (imageUrl.startsWith("data:image/")) {
                try {
                    // 提取 base64 数据
                    String base64Data;
                    // The payload is everything after the first comma, e.g.
                    // "data:image/png;base64,XYZ" yields "XYZ".
                    if (imageUrl.contains(",")) {
                        base64Data = imageUrl.substring(imageUrl.indexOf(",") + 1);
                    } else {
                        // With no comma, the prefix and then a leading "type;base64" are stripped,
                        // e.g. "data:image/png;base64XYZ" becomes "png;base64XYZ" and then "XYZ".
                        base64Data = imageUrl.replace("data:image/", "").replaceAll("^[^;]*;base64", "");
                    }

                    // 解码 base64
                    byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not a decodable image, which
                    // leads to the failure toast below.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                    if (bitmap != null) {
                        ImageLoader.saveBitmap(activity, bitmap);
                    } else {
                        Toast.makeText(activity, "base64 图片解码失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ViewFinder.log("WebViewActivity", "保存 base64 图片失败: " + e.getMessage());
                    e.printStackTrace();
                    Toast.makeText(activity, "保存图片失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    // 处理普通 http/https 图片
                    Glide.get(activity).clearMemory();
                    Glide.with(activity)
                            .asBitmap()
                            .load(imageUrl)
                            .into(new BitmapSaveCallback(activity));
                } catch (Exception e) {
                    ViewFinder.log("WebViewActivity", "保存图片失败: " + e.getMessage());
                    Toast.makeText(activity, "保存图片失败", Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            pendingImageUrl = imageUrl;
            PermissionUtils.requestPermissions(this, PermissionUtils.getMediaPermissions(), 200);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 101 with no pending callback, nothing is done; other request codes pass
        // through but only 101 is acted on below.
        if (requestCode == 101) {
            if (filePathCallback == null) {
                return;
            }
        }
        Uri[] results = null;
        if (data != null && resultCode == RESULT_OK) {
            data.getData();
        }

        if (filePathCallback != null) {
            if (requestCode == 101) {
                results = null;
                //Check if response is positive
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        // Multiple selections arrive as clip data, one URI per item; if a data
                        // string is also present, it replaces that array with a single URI.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }
                // A null result, on cancel or an empty return, tells the WebView no file was
                // chosen; the callback is then dropped so it is never answered twice.
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 201: when granted, a chooser for images and videos opens with request 101; when
        // denied, any pending file callback is answered with null before the denied dialog.
        if (requestCode == 201) {
            if (PermissionUtils.hasPermissions(this, PermissionUtils.getMediaPermissions())) {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                startActivityForResult(Intent.createChooser(i, "File Browser"), 101);
            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                PermissionUtils.showDeniedDialog(this, permissions);
            }
        } else if (requestCode == 200) {
            if (PermissionUtils.hasPermissions(this, PermissionUtils.getMediaPermissions())) {
                if (!HttpCallback.isEmpty(pendingImageUrl)) {
                    String imageUrl = pendingImageUrl;
                    // The pending URL is cleared before the retry, so saveImage starts from a
                    // clean state and can park it again if needed.
                    pendingImageUrl = null;
                    saveImage(imageUrl);
                }
            } else {
                pendingImageUrl = null;
                PermissionUtils.showDeniedDialog(this, permissions);
            }
        }
    }

    /**
     * Used only for the HTML-content title; it repeats script, cache and zoom settings on top of
     * those from initSettings.
     */
    private void enableScriptAndZoom(){
        // Enable JavaScript if needed
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

// Disable cache
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
    }
}
