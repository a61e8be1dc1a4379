package app.listener;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.fuiou.pay.lib.bank.activity.AbcWebViewActivity;
import com.fuiou.pay.lib.bank.activity.BocWebViewActivity;
import com.fuiou.pay.lib.bank.activity.CmbWebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.util.AppUtils;

import text.TextFormatter;

public final class PayWebViewClient extends WebViewClient {
    /**
     * Stored as the base type and cast in each callback according to bankIndex; never reassigned.
     */
    public final Activity activity;
    /**
     * Only 0 and 1 have their own branches; every other value takes the default branch in each
     * switch.
     */
    public final int bankIndex;

    public PayWebViewClient(Activity activity, int bankIndex) {
        super();
        this.bankIndex = bankIndex;
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (bankIndex) {
            default:
                CmbWebViewActivity cmbActivity = (CmbWebViewActivity) this.activity;
                if (url.startsWith("fuioupay://")) {
                    CmbWebViewActivity.a(cmbActivity, url);
                    cmbActivity.c = true;
                    super.onPageStarted(view, url, favicon);
                }

                if (cmbActivity.c) {
                    return;
                }
                break;
            case 1:
                BocWebViewActivity bocActivity = (BocWebViewActivity) this.activity;
                if (url.startsWith("bocpay://")) {
                    BocWebViewActivity.d(bocActivity, url);
                    bocActivity.e = true;
                    super.onPageStarted(view, url, favicon);
                } else if (url.startsWith("fuioupay://")) {
                    int ignored = BocWebViewActivity.g;
                    bocActivity.finish();
                    bocActivity.e = true;
                    super.onPageStarted(view, url, favicon);
                }

                if (bocActivity.e) {
                    return;
                }
                break;
            case 0:
                // Same pattern as the default branch, but uses AbcWebViewActivity's static a and
                // its field c.
                AbcWebViewActivity abcActivity = (AbcWebViewActivity) this.activity;
                if (url.startsWith("fuioupay://")) {
                    AbcWebViewActivity.a(abcActivity, url);
                    abcActivity.c = true;
                    super.onPageStarted(view, url, favicon);
                }

                if (abcActivity.c) {
                    return;
                }
        }

        // Reached only while the selected activity's flag is still false.
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Drop the middle views of the page container and show a black placeholder instead.
        switch (this.bankIndex) {
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The replacement runs only when the activity's field a is set; super is called
                // first either way.
                if (((CmbWebViewActivity) this.activity).a != null) {
                    LinearLayout parent;
                    // Removes the child at index 1 until two children remain, keeping the first
                    // and the last. With children [A, B, C, D] it removes B, then C, leaving [A,
                    // D]; the cover then goes in between at index 1. The parent must be a
                    // LinearLayout or the cast throws.
                    for (parent = (LinearLayout) ((CmbWebViewActivity) this.activity).a.getParent(); parent.getChildCount() > 2; parent.removeViewAt(1)) {
                    }

                    View cover = new View(((CmbWebViewActivity) this.activity).a.getContext());
                    cover.setBackgroundColor(Color.parseColor("#000000"));
                    // -1 is LayoutParams.MATCH_PARENT for both width and height.
                    parent.addView(cover, 1, new LinearLayout.LayoutParams(-1, -1));
                }
                break;
            case 1:
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Same replacement, driven by BocWebViewActivity's field c.
                if (((BocWebViewActivity) this.activity).c != null) {
                    LinearLayout parent;
                    for (parent = (LinearLayout) ((BocWebViewActivity) this.activity).c.getParent(); parent.getChildCount() > 2; parent.removeViewAt(1)) {
                    }

                    View cover = new View(((BocWebViewActivity) this.activity).c.getContext());
                    cover.setBackgroundColor(Color.parseColor("#000000"));
                    parent.addView(cover, 1, new LinearLayout.LayoutParams(-1, -1));
                }
                break;
            case 0:
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (((AbcWebViewActivity) this.activity).a != null) {
                    LinearLayout parent;
                    for (parent = (LinearLayout) ((AbcWebViewActivity) this.activity).a.getParent(); parent.getChildCount() > 2; parent.removeViewAt(1)) {
                    }

                    View cover = new View(((AbcWebViewActivity) this.activity).a.getContext());
                    cover.setBackgroundColor(Color.parseColor("#000000"));
                    parent.addView(cover, 1, new LinearLayout.LayoutParams(-1, -1));
                }
        }

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Every index ends in the base class handling.
        switch (this.bankIndex) {
            default:
                super.onReceivedHttpError(view, request, errorResponse);
                break;
            case 1:
                super.onReceivedHttpError(view, request, errorResponse);
                Objects.toString(view);
                Objects.toString(request);
                Objects.toString(errorResponse);
        }

    }

    /**
     * Returns true when the URL was consumed here, so the WebView does not load it, and the base
     * class result otherwise. Routing matches the String overload below, except that index 0 has
     * no TOKEN handling here.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        boolean handled = true;
        String url;
        switch (this.bankIndex) {
            default:
                url = request.getUrl().toString();
                if (url.startsWith("fuioupay://")) {
                    CmbWebViewActivity.a((CmbWebViewActivity) this.activity, url);
                } else {
                    handled = super.shouldOverrideUrlLoading(view, request);
                }
                break;
            case 1:
                BocWebViewActivity bocActivity = (BocWebViewActivity) this.activity;
                url = request.getUrl().toString();
                if (url.startsWith("bocpay://")) {
                    BocWebViewActivity.d(bocActivity, url);
                } else if (url.startsWith("fuioupay://")) {
                    int ignored = BocWebViewActivity.g;
                    bocActivity.finish();
                } else {
                    handled = super.shouldOverrideUrlLoading(view, request);
                }
                break;
            case 0:
                url = request.getUrl().toString();
                if (url.startsWith("fuioupay://")) {
                    AbcWebViewActivity.a((AbcWebViewActivity) this.activity, url);
                } else {
                    handled = super.shouldOverrideUrlLoading(view, request);
                }
        }

        return handled;
    }

    /**
     * Same scheme routing as the request overload, plus one extra case for index 0: a URL
     * containing TOKEN runs the bank app hand-off and then finishes the activity. handled stays
     * true for every URL consumed here.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;
        switch (this.bankIndex) {
            default:
                if (url.startsWith("fuioupay://")) {
                    CmbWebViewActivity.a((CmbWebViewActivity) this.activity, url);
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);
                }
                break;
            case 1:
                BocWebViewActivity bocActivity = (BocWebViewActivity) this.activity;
                if (url.startsWith("bocpay://")) {
                    BocWebViewActivity.d(bocActivity, url);
                } else if (url.startsWith("fuioupay://")) {
                    int ignored = BocWebViewActivity.g;
                    bocActivity.finish();
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);
                }
                break;
            case 0:
                AbcWebViewActivity abcActivity = (AbcWebViewActivity) this.activity;
                if (url.startsWith("fuioupay://")) {
                    AbcWebViewActivity.a(abcActivity, url);
                } else if (url.contains("TOKEN")) {
                    // Takes the text between the first 'TOKEN=' and the next one, or the end of
                    // the URL, and keeps at most 20 characters:
                    // 'pay?TOKEN=ABCDEFGHIJKLMNOPQRSTUVWXYZ' gives 'ABCDEFGHIJKLMNOPQRST'.
                    String token = url.split("TOKEN=")[1];
                    if (token.length() > 20) {
                        token = token.substring(0, 20);
                    }

                    int ignored = AbcWebViewActivity.d;

                    // Hand the payment over to the ABC bank app when a recent enough version is installed.
                    boolean bankAppSupported;
                    try {
                        // Flag 1 is PackageManager.GET_ACTIVITIES. Any exception, including the
                        // package not being installed, counts as unsupported; version codes 15 and
                        // above pass.
                        bankAppSupported = abcActivity.getApplicationContext().getPackageManager()
                                .getPackageInfo("com.android.bankabc", 1).versionCode >= 15;
                    } catch (Exception e) {
                        bankAppSupported = false;
                    }

                    // When unsupported, nothing is launched and control goes straight to finishing
                    // the activity.
                    if (bankAppSupported) {
                        String packageName = abcActivity.getPackageName();
                        // The component name sent to the bank app as CallbackID in the request
                        // below.
                        String callback = TextFormatter.concat(packageName, ".abcPay.AbcPayResultActivity");
                        InputMethodManager inputManager = (InputMethodManager) abcActivity.getSystemService("input_method");
                        if (inputManager != null) {
                            View focus = abcActivity.getCurrentFocus();
                            if (focus != null) {
                                IBinder windowToken = focus.getApplicationWindowToken();
                                if (windowToken != null) {
                                    // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; the keyboard
                                    // is hidden only when a focused view with a window token
                                    // exists.
                                    inputManager.hideSoftInputFromWindow(windowToken, 2);
                                }
                            }
                        }

                        // Request text is the pieces given to AppUtils.buildFiveStrings followed
                        // by System.currentTimeMillis(), so each request carries its send time as
                        // TimeStamp.
                        String query = AppUtils.buildFiveStrings("CallbackID=", callback, "&Method=pay&TokenID=", token, "&TimeStamp=")
                                .append(System.currentTimeMillis()).toString();
                        String param = "";
                        byte[] bytes;
                        try {
                            bytes = query.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            bytes = null;
                        }

                        byte[] keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA59D5YKIxd6oTGOQAnwpeeJGDWMJDFN6kjLmX32fLjETFaPIszuqoiKgs7YaZdvL8LtvSMhdcVca3qm6h6JZO9AP7pweo+rQgFar5ZuA/0pf3tKnGD2WJbs/XbnXrWDqUH6N3TTjjYY7BBPGrJHSfK1JaIbi2kp00VKsB5EWM2owblXBcQ/AOhiRfV6aqVLLvrm5jryLmO9GxJg3wsoxjGQ19BVhK1jg/HnqsdomKBdQlka+SE82I3tq3JEv8umZzGhxOV/YXIlUnNJzAkzLOWU96r5Bn/nQzjtqzhU1svHnPGt6XEWVAMI/9vUNERA8QUhEHcxgnospP9yllntKLyQIDAQAB",
                                0);
                        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
                        // Plaintext bytes per RSA block: the decoded key's byte length minus the
                        // 11 bytes that PKCS#1 v1.5 padding reserves.
                        int blockSize = keyBytes.length - 11;
                        int length = bytes.length;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();

                        // RSA-encrypt the request block by block with the bank's public key.
                        try {
                            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(spec);
                            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                            // Mode 1 is Cipher.ENCRYPT_MODE.
                            cipher.init(1, publicKey);
                            int offset = 0;
                            int blockIndex = 0;
                            // Encrypts consecutive slices of at most blockSize bytes and
                            // concatenates the ciphertexts. With blockSize 100 and 250 input
                            // bytes, the slices are bytes 0-99, 100-199 and 200-249. The loop ends
                            // once offset reaches the input length.
                            while (true) {
                                int remaining = length - offset;
                                if (remaining <= 0) {
                                    byte[] encrypted = stream.toByteArray();
                                    stream.close();
                                    // Flag 2 is Base64.NO_WRAP, so the text has no line breaks
                                    // when embedded in the JSON below.
                                    param = Base64.encodeToString(encrypted, 2);
                                    break;
                                }

                                byte[] chunk;
                                if (remaining > blockSize) {
                                    chunk = cipher.doFinal(bytes, offset, blockSize);
                                } else {
                                    chunk = cipher.doFinal(bytes, offset, remaining);
                                }

                                stream.write(chunk, 0, chunk.length);
                                blockIndex++;
                                offset = blockIndex * blockSize;
                            }
                        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | IOException e) {
                            // Encryption failed; the parameter stays empty.
                        }

                        // JSON payload for the bank app; param is still empty when encryption
                        // failed.
                        String bankParam = "{\"appID\":\"" + packageName + "\",\"param\":\"" + param + "\"}";
                        try {
                            PackageManager packageManager = abcActivity.getPackageManager();
                            PackageInfo packageInfo = packageManager.getPackageInfo("com.android.bankabc", 0);
                            // Finds the bank package's launcher activity and starts it explicitly,
                            // with the payload under the extra to_bankabc_param.
                            Intent launcherQuery = new Intent("android.intent.action.MAIN", null);
                            launcherQuery.addCategory("android.intent.category.LAUNCHER");
                            launcherQuery.setPackage(packageInfo.packageName);
                            // Uses the first launcher activity the package manager returns for
                            // that package.
                            ResolveInfo info = packageManager.queryIntentActivities(launcherQuery, 0)
                                    .iterator().next();
                            if (info != null) {
                                ActivityInfo activityInfo = info.activityInfo;
                                String targetPackage = activityInfo.packageName;
                                String targetName = activityInfo.name;
                                Intent launch = new Intent("android.intent.action.MAIN");
                                launch.addCategory("android.intent.category.LAUNCHER");
                                launch.putExtra("to_bankabc_param", bankParam);
                                launch.setComponent(new ComponentName(targetPackage, targetName));
                                abcActivity.startActivity(launch);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs whether or not the bank app was launched, closing the WebView activity.
                    abcActivity.finish();
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);
                }
        }

        return handled;
    }
}
