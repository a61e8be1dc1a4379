/*
 * Reacts to one share-sheet button, picked by the index fixed at construction, and reads the
 * activity and shareTitle from the shared popup. The share branch hands this listener to
 * ShareResultListener so the outcome can reach back to it. The copy branch puts shareTitle on the
 * clipboard and shows a short toast.
 */
package videocomments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Share sheet buttons: 0 WeChat, 1 Moments, 2 copy, 3 cancel. Every button closes the sheet.
 */
public final class ShareClickListener implements View.OnClickListener
{
    public final ShareVideoPopup popup;
    public final int index;

    public ShareClickListener( ShareVideoPopup popup, int index )
    {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public final void onClick( View view )
    {
        switch (index)
        {
            case 0:
            case 1:
                // The outcome goes to ShareResultListener with the same index
                new ShareAction( popup.activity )
                        .setPlatform( index == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE )
                        .withMedia( new UMImage( popup.activity, popup.shareTitle ) )
                        .setCallback( new ShareResultListener( index, this ) ).share();
                break;
            case 2:
                ClipboardManager clipboard = (ClipboardManager) popup.activity.getSystemService( Context.CLIPBOARD_SERVICE );
                // The clip gets the label "share" and holds shareTitle as plain text.
                clipboard.setPrimaryClip( ClipData.newPlainText( "share", popup.shareTitle ) );
                Toast.makeText( popup.activity, "已复制", Toast.LENGTH_SHORT ).show();
                break;
            default:
                break;
        }
        // Dismissal sits after the switch, so every index closes the sheet, including any that
        // falls to default.
        popup.dismiss();
    }
}
