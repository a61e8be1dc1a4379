/*
 * Builds a full-screen, focusable share popup with a transparent background from the
 * pop_share_video layout. The four buttons each get a ShareClickListener holding this popup and a
 * mode: wechatButton 0, circleButton 1, copyButton 2 and cancelButton 3. A PopupTouchListener in
 * mode 1 goes on the root view. shareTitle and shareContent are public and start empty; nothing
 * here fills them.
 */
package videocomments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.soldemex.android.R;

import touch.PopupTouchListener;

public final class ShareVideoPopup extends PopupWindow
{
    /**
     * ShareResultListener uses this activity as its toast context in modes 0 and 1, through the
     * popup it reaches from ShareClickListener.
     */
    public final Activity activity;
    public final TextView wechatButton;
    public final TextView circleButton;
    public final TextView copyButton;
    public final LinearLayout popLayout;
    public final View contentView;
    public final ImageView cancelButton;

    public String shareTitle = "";
    public String shareContent = "";

    public ShareVideoPopup( Activity fragmentActivity )
    {
        super( fragmentActivity );
        this.activity = fragmentActivity;
        final View decorView = ((LayoutInflater) fragmentActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE )).inflate( R.layout.pop_share_video, null );
        this.contentView = decorView;
        final ImageView cancelView = (ImageView) decorView.findViewById( R.id.iv_cancel );
        this.cancelButton = cancelView;
        this.wechatButton = (TextView) decorView.findViewById( R.id.tv_wx );
        this.circleButton = (TextView) decorView.findViewById( R.id.tv_circle );
        this.copyButton = (TextView) decorView.findViewById( R.id.tv_copy );
        // The copy button starts hidden, so its mode 2 listener can only fire if something makes
        // the button visible again.
        this.copyButton.setVisibility( View.GONE );
        this.popLayout = (LinearLayout) decorView.findViewById( R.id.ll_pop );
        this.wechatButton.setOnClickListener( new ShareClickListener( this, 0 ) );
        this.circleButton.setOnClickListener( new ShareClickListener( this, 1 ) );
        this.copyButton.setOnClickListener( new ShareClickListener( this, 2 ) );
        cancelView.setOnClickListener( new ShareClickListener( this, 3 ) );
        // The views are bound and their listeners attached before setContentView. MATCH_PARENT
        // width and height make the popup cover the whole window, and setFocusable(true) lets it
        // take focus.
        this.setContentView( decorView );
        this.setAnimationStyle( R.style.AppTheme );
        this.setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
        this.setHeight( ViewGroup.LayoutParams.MATCH_PARENT );
        this.setFocusable( true );
        this.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        decorView.setOnTouchListener( new PopupTouchListener( 1, this ) );
    }
}
