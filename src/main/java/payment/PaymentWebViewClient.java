/*
 * A single WebViewClient serves several hosting screens, and the mode given at construction
 * decides what each callback does and what type owner must be. Mode 0 drives a PayWebView. Mode 1
 * drives an H5PayActivity through the dialogs held in PayDialogHolder.manager. Mode 2 uses an
 * H5PayState and only changes link handling. Other modes use a WebViewActivity's progress bar and
 * its link handling. Branches cast owner according to mode, so an owner of the wrong type fails
 * with a ClassCastException the first time a mode-specific branch runs.
 */
package payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ccb.ifpaysdk.activity.H5PayActivity;
import com.icbc.nucc.paysdk.webview.PayWebView;
import com.soldemex.android.ui.antifraud.activity.WebViewActivity;

import payholder.PayPageManager;
import dialogs.NoticeDialog;
import dialogs.ProgressLoadingDialog;
import payholder.PayDialogHolder;
import webpay.H5PayState;

public final class PaymentWebViewClient extends WebViewClient
{
    /**
     * Selects the branch in every override. 0, 1 and 2 have their own branches; any other value
     * falls to the defaults, and 3 is singled out only in onPageStarted and onReceivedSslError.
     */
    public final int mode;
    /**
     * Typed as Object because its runtime type follows mode: PayWebView for 0, H5PayActivity for
     * 1, H5PayState for 2 and WebViewActivity otherwise.
     */
    public final Object owner;

    public PaymentWebViewClient( int mode, Object owner )
    {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    private final void handleUrl( WebView webView, String url ) {}

    /**
     * Undoes what onPageStarted showed. Mode 0 hides b, mode 1 dismisses the shared loading
     * dialog, mode 2 does nothing, and any other mode hides the activity's progress bar.
     */
    @Override
    public final void onPageFinished( WebView webView, String url ) {
        switch (mode)
        {
            case 0:
                super.onPageFinished( webView, url );
                Log.i( "paySDK", "WebView --- onPageFinished()" );
                PayWebView payWebView = (PayWebView) owner;
                payWebView.b.setVisibility( View.GONE );
                break;
            case 1:
                PayDialogHolder.manager.dismissDialog();
                break;
            case 2:
                break;
            default:
                ((ProgressBar) ((WebViewActivity) owner).binding.progressBar).setVisibility( View.GONE );
                super.onPageFinished( webView, url );
                break;
        }
    }

    /**
     * Mode 0 makes b visible, mode 1 puts up a loading dialog and mode 3 shows the activity's
     * progress bar. Mode 2 and unlisted modes only run the base handling, so in those modes
     * onPageFinished hides a bar that was not shown here.
     */
    @Override
    public void onPageStarted( WebView webView, String url, Bitmap bitmap ) {
        switch (mode)
        {
            case 0:
                super.onPageStarted( webView, url, bitmap );
                Log.i( "paySDK", "WebView --- onPageStarted()" );
                PayWebView payWebView = (PayWebView) owner;
                payWebView.b.setVisibility( View.VISIBLE );
                break;
            case 1:
                // Mode 1 always installs a fresh ProgressLoadingDialog. An existing one goes through
                // dismissDialog before its reference is overwritten.
                PayPageManager dialogHolder = PayDialogHolder.manager;
                H5PayActivity activity = (H5PayActivity) owner;
                ProgressLoadingDialog loadingDialog = (ProgressLoadingDialog) dialogHolder.loadingDialog;
                if (null == loadingDialog)
                {
                    dialogHolder.loadingDialog = new ProgressLoadingDialog( activity );
                }
                else
                {
                    dialogHolder.dismissDialog();
                    dialogHolder.loadingDialog = new ProgressLoadingDialog( activity );
                }
                // Read back from the holder rather than kept in a local, so the dialog shown is
                // the same one that onPageFinished later dismisses through the holder.
                ProgressLoadingDialog dialog = (ProgressLoadingDialog) dialogHolder.loadingDialog;
                dialog.isShowing();
                if (!dialog.isShowing())
                {
                    dialog.show(); // 显示提示
                }
                break;
            case 3:
                ((ProgressBar) ((WebViewActivity) owner).binding.progressBar).setVisibility( View.VISIBLE );
                super.onPageStarted( webView, url, bitmap );
                break;
            default:
                super.onPageStarted( webView, url, bitmap );
                break;
        }
    }

    /**
     * In mode 0 every load error is a payment failure. In mode 1 the loading dialog is replaced by
     * a notice showing the WebView's own error description. Other modes use the base handling.
     */
    @Override
    public void onReceivedError( WebView webView, int errorCode, String description, String url ) {
        switch (mode)
        {
            case 0:
                PayWebView payWebView = (PayWebView) owner;
                payWebView.b.setVisibility( View.GONE );
                payWebView.a.setVisibility( View.GONE );
                // The reason string is stored in c before a(c) is called. The auth and SSL
                // handlers repeat this sequence with "HttpAuthRequestError" and "SSLError".
                payWebView.c = "ReceivedError";
                // The toast reads "Payment failed, please try again later."
                Toast.makeText( payWebView, "支付失败，请稍后再试。", Toast.LENGTH_SHORT ).show();
                payWebView.a( payWebView.c );
                break;
            case 1:
                PayPageManager dialogHolder = PayDialogHolder.manager;
                // The loading dialog from onPageStarted is closed first, so the error notice is
                // the dialog left on screen.
                dialogHolder.dismissDialog();
                NoticeDialog dialog = new NoticeDialog( (H5PayActivity) owner, description );
                dialog.isShowing();
                if (!dialog.isShowing())
                {
                    dialog.show(); // 显示提示
                }
                break;
            default:
                super.onReceivedError( webView, errorCode, description, url );
                break;
        }
    }

    /**
     * Mode 0 treats an HTTP auth challenge as a payment failure, tagged "HttpAuthRequestError".
     * Other modes use the base handling.
     */
    @Override
    public void onReceivedHttpAuthRequest( WebView webView, HttpAuthHandler handler, String host, String realm ) {
        switch (mode)
        {
            case 0:
                PayWebView payWebView = (PayWebView) owner;
                payWebView.b.setVisibility( View.GONE );
                payWebView.a.setVisibility( View.GONE );
                payWebView.c = "HttpAuthRequestError";
                Toast.makeText( payWebView, "支付失败，请稍后再试。", Toast.LENGTH_SHORT ).show();
                payWebView.a( payWebView.c );
                break;
            default:
                super.onReceivedHttpAuthRequest( webView, handler, host, realm );
                break;
        }
    }

    /**
     * Mode 0 splits SSL errors by URL. Modes 3 and the default both use the base class handling.
     */
    @Override
    public void onReceivedSslError( WebView webView, SslErrorHandler handler, SslError error ) {
        switch (mode)
        {
            case 0:
                PayWebView payWebView = (PayWebView) owner;
                // Only errors whose URL contains the fixed https host prefix go through the
                // failure sequence with the toast and a(c).
                if (error.getUrl().contains( "https://mywap2.icbc.com.cn" ))
                {
                    payWebView.b.setVisibility( View.GONE );
                    payWebView.a.setVisibility( View.GONE );
                    payWebView.c = "SSLError";
                    Toast.makeText( payWebView, "支付失败，请稍后再试。", Toast.LENGTH_SHORT ).show();
                    payWebView.a( payWebView.c );
                }
                else
                {
                    // Any other URL's SSL error just cancels that load, with no toast and no a(c)
                    // call.
                    handler.cancel();
                }
                break;
            case 3:
                super.onReceivedSslError( webView, handler, error );
                break;
            default:
                super.onReceivedSslError( webView, handler, error );
                break;
        }
    }

    /**
     * Returning true keeps the WebView from loading the URL itself; false lets it load normally.
     */
    @Override
    public final boolean shouldOverrideUrlLoading( WebView webView, String url ) {
        switch (mode)
        {
            case 0:
                // Mode 0 claims only mailto: and tel: links by returning true, and does nothing
                // further with them here. Every other URL loads in the WebView.
                return url.startsWith( "mailto:" ) || url.startsWith( "tel:" );
            case 1:
                boolean flag = false;
                H5PayActivity activity = (H5PayActivity) owner;
                if (!url.startsWith( "http://" ) && !url.startsWith( "https://" ))
                {
                    try
                    {
                        final Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
                        intent.addCategory( Intent.CATEGORY_BROWSABLE );
                        activity.startActivity( intent );
                    }
                    catch (Exception e)
                    {
                        e.getMessage();
                        NoticeDialog dialog = new NoticeDialog( activity, "未检测到相应客户端，请安装后重试。" );
                        dialog.isShowing();
                        if (!dialog.isShowing())
                        {
                            dialog.show(); // 显示提示
                        }
                    }
                    flag = true;
                }
                return flag;
            case 2:
                H5PayState states = (H5PayState) owner;
                // The URL is left to the WebView when external links are off, when the URL is
                // empty, or when it starts with "http", a prefix that also covers https. Only the
                // remaining URLs get an external intent.
                if (!states.openExternalLinks || TextUtils.isEmpty( url ) || url.startsWith( "http" ))
                {
                    return super.shouldOverrideUrlLoading( webView, url );
                }
                try
                {
                    Intent intent = new Intent();
                    intent.setAction( Intent.ACTION_VIEW );
                    intent.setData( Uri.parse( url ) );
                    intent.addCategory( Intent.CATEGORY_BROWSABLE );
                    states.activity.startActivity( intent );
                    return true;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return super.shouldOverrideUrlLoading( webView, url );
                }
            default:
                // The default always returns true. URLs containing the "alipays:" marker go to an
                // external VIEW intent, and every other URL is reloaded through webView.loadUrl,
                // so this method drives every navigation.
                if (url.contains( "alipays:" ))
                {
                    Intent intent = new Intent();
                    intent.setAction( Intent.ACTION_VIEW );
                    intent.setData( Uri.parse( url ) );
                    intent.addCategory( Intent.CATEGORY_BROWSABLE );
                    ((WebViewActivity) owner).startActivity( intent );
                }
                else
                {
                    webView.loadUrl( url );
                }
                return true;
        }
    }
}
