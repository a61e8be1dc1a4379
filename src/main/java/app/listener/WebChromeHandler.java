/*
 * Customises WebView chrome callbacks for several screens with one class: the type set at
 * construction picks the behaviour of each callback, and target is cast to the screen state that
 * behaviour needs. Any callback a type does not handle falls back to WebChromeClient. Type 0
 * serves a bank web screen and watches JS prompts for a return scheme. Type 1, the no-argument
 * default, bridges legacy JS prompts to a merchant callback, refuses geolocation and doubles
 * database quota. Type 2 toasts alerts and swallows console output. Type 3 serves a general web
 * screen with capture permissions, progress, title and file picking.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.util2.AppUtils;

import payment.AppSession;

import com.fuiou.pay.lib.bank.activity.BocWebViewActivity;
import com.soldemex.android.ui.antifraud.activity.WebViewActivity;

import payment.PromptBridgeWebView;

import payment.MerchantCallback;

import webpay.H5PayState;

import app.permission.PermissionUtils;

public final class WebChromeHandler extends WebChromeClient {

    /**
     * Only values 0 to 3 have special behaviour; any other value gets plain WebChromeClient
     * behaviour in every callback.
     */
    public final int  type;
    /**
     * Not final, and null after the no-argument constructor.
     */
    public       Object target;

    public WebChromeHandler(int type, Object target) {
        this.type   = type;
        this.target = target;
    }

    public WebChromeHandler() {
        // Leaves target null, so type 1 prompts that the bridge view does not take are cancelled.
        // The other type 1 callbacks never read target.
        this.type = 1;
    }

    @Override public boolean onConsoleMessage(ConsoleMessage  message) {
        switch (type) {
            // Types 0 and 2 return true, reporting the message as handled; other types return
            // whatever super returns.
            case 0: {
                message.message();
                message.lineNumber();
                message.sourceId();
                break;
            }
            case 2: {
                // swallow the console messages
                break;
            }
            default: {
                return super.onConsoleMessage(message);
            }
        }
        return true;
    }

    private void noOp(int priority, String tag, String msg) {
    }

    @Override
    public void onConsoleMessage(
        String message, int lineNumber, String sourceID
    ) {
        // Deprecated three-argument form: type 0 drops the message here too, and every other type
        // defers to super.
        switch (type) {
            case 0:
                break;
            default:
                super.onConsoleMessage(message, lineNumber, sourceID);
                break;
        }
    }

    @Override public boolean onJsAlert(
        WebView view, String url, String message, JsResult result
    ) {
        switch (type) {
            case 0: {
                // Type 0 confirms every alert at once without showing it, so page script continues
                // as if OK had been pressed.
                StringBuilder builder = new StringBuilder();
                builder.append(message);
                builder.append("");
                result.confirm();
                break;
            }
            case 2: {
                // Type 2 cancels the JS dialog and shows its text as a short toast on the
                // H5PayState activity instead; returning true means the WebView shows no dialog of
                // its own.
                result.cancel();
                Toast.makeText(((H5PayState) target).activity, message, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                return super.onJsAlert(view, url, message, result);
            }
        }
        return true;
    }

    @Override public boolean onJsConfirm(
        WebView view, String url, String message, JsResult result
    ) {
        switch (type) {
            case 0: {
                // Type 0 confirms every confirm dialog, so the page's confirm() call gets true
                // without user input.
                StringBuilder builder = new StringBuilder();
                builder.append(message);
                builder.append("");
                result.confirm();
                return true;
            }
            default: {
                return super.onJsConfirm(view, url, message, result);
            }
        }
    }

    @Override public boolean onJsPrompt(
        WebView view, String url, String message, String defaultValue,
        JsPromptResult result
    ) {
        switch (type) {
            case 0: {
                StringBuilder builder = new StringBuilder();
                builder.append(message);
                builder.append("");
                // The builder copies the message unchanged, so this tests whether the prompt text
                // contains the fixed scheme prefix anywhere. A match sets the bank activity's e
                // flag and resets pay state with AppSession(5).
                if (builder.toString().contains("fuioupay://")) {
                    ((BocWebViewActivity) target).e = true;
                    AppUtils.resetPayState(
                        ((BocWebViewActivity) target), new AppSession(5)
                    );
                }
                // The prompt is confirmed whether or not it matched, and true is returned so no
                // prompt dialog appears.
                result.confirm();
                return true;
            }
            case 1: {
                MerchantCallback merchantCallback =
                    (MerchantCallback) target;

                // 老的JSINTERFACE
                try {
                    // A PromptBridgeWebView gets first chance at the prompt; when handlePrompt
                    // returns true, it has dealt with result itself and this method returns at
                    // once.
                    if (view instanceof PromptBridgeWebView) {
                        if (((PromptBridgeWebView) view).handlePrompt(
                            message, defaultValue, result
                        )) {
                            return true;
                        }

                        Log.i("paySDK", "handleOldJsInterface () : message = "
                            + message + "  defaultValue = " + defaultValue);
                        Log.i("paySDK", "override -- handleOldJsInterface() ");

                        // With no merchant callback, which is always the case after the
                        // no-argument constructor, the prompt is cancelled, so the page's prompt()
                        // call gets null.
                        if (merchantCallback == null) {
                            result.cancel();
                            return true;
                        }

                        // Only the exact message Native.returnToMerchant triggers the callback,
                        // with the prompt's default value as its argument; any other message is
                        // simply confirmed.
                        if ("Native.returnToMerchant".equals(message)) {
                            merchantCallback.returnToMerchant(defaultValue);
                        }
                    } else {
                        // Plain WebViews skip the bridge but follow the same null check and
                        // message match.
                        Log.i("paySDK",
                            "override -- handleOldJsInterface() ");
                        if (merchantCallback == null) {
                            result.cancel();
                            return true;
                        }

                        if ("Native.returnToMerchant".equals(message)) {
                            merchantCallback.returnToMerchant(defaultValue);
                        }
                    }

                    result.confirm();
                } catch (Exception e) {
                    // Any exception, such as one thrown by the merchant callback, cancels the
                    // prompt; true is still returned, so the WebView shows no dialog.
                    System.out.println(e);
                    result.cancel();
                }
                return true;
            }
        }

        // Types other than 0 and 1 get the default prompt handling.
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override public void onPermissionRequest(PermissionRequest request) {
        switch (type) {
            // pageUrl goes through String.valueOf, so a null URL becomes the text "null", which
            // parses with no scheme and so fails the origin match below for an https origin.
            case 3: {
                // Capture goes only to the page this screen opened, and only what it asked for
                Uri page = Uri.parse(String.valueOf(((WebViewActivity) target).pageUrl));
                List<String> asked = Arrays.asList(request.getResources());
                List<String> capture = new ArrayList<>();
                // Only audio and video capture are kept from the requested resources; a request
                // for any other resource alone leaves the list empty.
                for (String resource : new String[] {
                        PermissionRequest.RESOURCE_AUDIO_CAPTURE,
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE
                    }) {
                    if (asked.contains(resource)) capture.add(resource);
                }
                // A grant needs at least one capture resource and an origin whose scheme and
                // authority (host and port) equal the page's. A different host or port, or http
                // where the page is https, is denied.
                if (!capture.isEmpty()
                    && Objects.equals(page.getScheme(), request.getOrigin().getScheme())
                    && Objects.equals(page.getAuthority(), request.getOrigin().getAuthority())) {
                    // Only the filtered capture resources are granted, never the full request.
                    request.grant(capture.toArray(new String[0]));
                } else {
                    request.deny();
                }
                break;
            }
            default: {
                super.onPermissionRequest(request);
                break;
            }
        }
    }

    @Override public void onGeolocationPermissionsShowPrompt(
        String origin, GeolocationPermissions.Callback callback
    ) {
        switch (type) {
            // Type 1 answers with allow false and retain false, so the refusal is not stored and
            // the page can ask again; super is called afterwards.
            case 1: {
                // The pay page gets no location
                callback.invoke(origin, false, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                break;
            }
            default: {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                break;
            }
        }
    }

    @Override public void onExceededDatabaseQuota(
        String url, String databaseIdentifier, long quota,
        long estimatedDatabaseSize, long totalQuota,
        WebStorage.QuotaUpdater quotaUpdater
    ) {
        switch (type) {
            case 1: {
                super.onExceededDatabaseQuota(
                    url, databaseIdentifier, quota, estimatedDatabaseSize,
                    totalQuota, quotaUpdater
                );
                // After super runs, type 1 grants twice the estimated size; for example, an
                // estimate of 2,500,000 bytes gets a quota of 5,000,000.
                quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
                break;
            }
            default: {
                super.onExceededDatabaseQuota(
                    url, databaseIdentifier, quota, estimatedDatabaseSize,
                    totalQuota, quotaUpdater
                );
                break;
            }
        }
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
        switch (type) {
            case 3: {
                // Super runs first, then the binding's progress bar receives the 0 to 100 value.
                super.onProgressChanged(view, newProgress);
                // push the progress value to the page's ProgressBar
                WebViewActivity webViewActivity = (WebViewActivity) target;
                ProgressBar bar =
                    (ProgressBar) webViewActivity.binding.progressBar;
                bar.setProgress(newProgress);
                break;
            }
            default: {
                super.onProgressChanged(view, newProgress);
                break;
            }
        }
    }

    @Override public void onReceivedTitle(WebView view, String title) {
        switch (type) {
            case 3 : {
                super.onReceivedTitle(view, title);
                WebViewActivity webViewActivity = (WebViewActivity) target;
                // The page's own title replaces the title bar text only when the screen's
                // pageTitle equals that fixed string; other screens keep the title they were
                // given.
                if ("健康圈".equals(webViewActivity.pageTitle)) {
                    TextView titleText = (TextView) webViewActivity
                        .binding
                        .titleView;
                    titleText.setText(title);
                }

                break;
            }
            default: {
                super.onReceivedTitle(view, title);
                break;
            }
        }
    }

    @Override public boolean onShowFileChooser(
        WebView view, ValueCallback<Uri[]> filePathCallback,
        FileChooserParams fileChooserParams
    ) {
        switch (type) {
            case 3: {
                // keep the callback until a file has been picked
                WebViewActivity webViewActivity = (WebViewActivity) target;
                // The callback is kept on the activity so a later step can deliver the picked
                // files; this method never calls it on either path.
                webViewActivity.filePathCallback = filePathCallback;
                // Without media permissions, only the permission request with code 201 is made; no
                // picker opens, and the stored callback stays pending.
                if (!PermissionUtils.hasPermissions(webViewActivity, PermissionUtils.getMediaPermissions())) {
                    // request the media permissions first
                    PermissionUtils.requestPermissions(
                        webViewActivity, PermissionUtils.getMediaPermissions(), 201
                    );
                } else {
                    // launch the system file picker
                    Intent i = new Intent(
                        Intent.ACTION_GET_CONTENT
                    );
                    i.addCategory(
                        Intent.CATEGORY_OPENABLE
                    );
                    i.setType("*/*");
                    i.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
                    webViewActivity.startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        101
                    );
                }

                break;
            }
            default: {
                return super.onShowFileChooser(
                    view, filePathCallback, fileChooserParams
                );
            }
        }
        // Returning true tells the WebView the chooser is being handled, including the permission
        // path where no picker has opened yet.
        return true;
    }
}
