/*
 * Turns share SDK results into toasts, with mode deciding where the toast context comes from.
 * Modes 0 and 1 use the activity of a ShareClickListener's popup, and any other mode uses the
 * context of a ShareBridge's activity. Cancel and success each show a fixed message and start
 * shows nothing. Errors show either an install prompt or a generic failure, depending on the
 * message.
 */
package videocomments;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import base.BaseActivity;
import app.webview.js.ShareBridge;
import app.callback.HttpCallback;

public final class ShareResultListener implements UMShareListener
{
    public final int mode;
    /**
     * Must be a ShareClickListener for modes 0 and 1 and a ShareBridge for any other mode, or the
     * casts in the callbacks fail.
     */
    public final Object target;

    public ShareResultListener( int mode, Object target )
    {
        this.mode = mode;
        this.target = target;
    }

    private final void handleMedia( SHARE_MEDIA media ) {}

    private final void handleMediaStart( SHARE_MEDIA media ) {}

    private final void handleMediaEnd( SHARE_MEDIA media ) {}

    @Override // com.umeng.socialize.UMShareListener
    public final void onCancel( SHARE_MEDIA media ) {
        switch (mode)
        {
            case 0:
                Toast.makeText( ((ShareClickListener) target).popup.activity, "分享取消", Toast.LENGTH_SHORT ).show();
                break;
            case 1:
                Toast.makeText( ((ShareClickListener) target).popup.activity, "分享取消", Toast.LENGTH_SHORT ).show();
                break;
            default:
                BaseActivity activity = ((ShareBridge) target).activity;
                Toast.makeText( activity.context, "分享取消", Toast.LENGTH_SHORT ).show();
                break;
        }
    }

    @Override // com.umeng.socialize.UMShareListener
    public final void onError( SHARE_MEDIA media, Throwable throwable ) {
        switch (mode)
        {
            case 0:
                ShareVideoPopup videoPopup = ((ShareClickListener) target).popup;
                String message = throwable.getMessage();
                boolean res = HttpCallback.isEmpty( message );
                // isEmpty is tested before contains, so an empty or null message short-circuits to
                // the generic toast and contains is never called on it.
                if (res || !message.contains( "2008" ))
                {
                    Toast.makeText( videoPopup.activity, "分享失败", Toast.LENGTH_SHORT ).show();
                }
                else
                {
                    Toast.makeText( videoPopup.activity, "请先安装微信！", Toast.LENGTH_SHORT ).show();
                }
                break;
            case 1:
                ShareVideoPopup popup = ((ShareClickListener) target).popup;
                // Mode 1 turns a null throwable into a null message, which then takes the generic
                // failure path.
                String msg = null != throwable ? throwable.getMessage() : null;
                boolean flag = HttpCallback.isEmpty( msg );
                if (flag || !msg.contains( "2008" ))
                {
                    Toast.makeText( popup.activity, "分享失败", Toast.LENGTH_SHORT ).show();
                }
                else
                {
                    Toast.makeText( popup.activity, "请先安装微信！", Toast.LENGTH_SHORT ).show();
                }
                break;
            default:
                BaseActivity activity2 = ((ShareBridge) target).activity;
                String msg2 = throwable.getMessage();
                boolean flag2 = HttpCallback.isEmpty( msg2 ) || !msg2.contains( "2008" );
                if (flag2)
                {
                    Toast.makeText( activity2.context, "分享失败", Toast.LENGTH_SHORT ).show();
                }
                else
                {
                    Toast.makeText( activity2.context, "请先安装微信！", Toast.LENGTH_SHORT ).show();
                }
                break;
        }
    }

    @Override // com.umeng.socialize.UMShareListener
    public final void onResult( SHARE_MEDIA media ) {
        switch (mode)
        {
            case 0:
                Toast.makeText( ((ShareClickListener) target).popup.activity, "分享成功", Toast.LENGTH_SHORT ).show();
                break;
            case 1:
                Toast.makeText( ((ShareClickListener) target).popup.activity, "分享成功", Toast.LENGTH_SHORT ).show();
                break;
            default:
                BaseActivity activity = ((ShareBridge) target).activity;
                Toast.makeText( activity.context, "分享成功", Toast.LENGTH_SHORT ).show();
                break;
        }
    }

    @Override // com.umeng.socialize.UMShareListener
    public final void onStart( SHARE_MEDIA media ) {
        switch (mode)
        {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }
}
