/*
 * Holds the state of a video comment popup; the constructor sets none of its public views or
 * paging fields, and the listener and callback classes in this package read them. loadComments
 * fetches one page of ten comments for commentId at pageNum, and submitComment posts a new
 * comment. Both requests are built with RequestBuilder and answered by CommentResponseCallback,
 * mode 0 for the list and mode 1 for the post.
 */
package videocomments;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ComplaintTypeAdapter;
import app.net.api.ApiEndpoints;
import app.core.DispatchHolder;
import app.request.RequestBuilder;
import app.session.ModeHolder;
import com.soldemex.android.ui.video.bean.VideoGoodsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import app.callback.HttpCallback;

import java.util.List;

public final class CommentPopup extends PopupWindow
{
    public RecyclerView commentList;
    public LinearLayout bottomLayout;
    public VideoGoodsBean goodsBean;
    public LinearLayout emptyLayout;
    public DispatchHolder likeHolder;
    public ImageView closeButton;
    public EditText inputField;
    public TextView replyHint;
    public ViewPager viewPager;
    public ImageView sendButton;
    public FragmentActivity lifecycleOwner;
    public InputMethodManager inputMethodManager;
    public FrameLayout inputPanel;
    public SmartRefreshLayout refreshLayout;
    public ComplaintTypeAdapter commentAdapter;
    public List comments;
    /**
     * Sent as "id" by both requests. The string concatenation there turns a null value into the
     * text "null".
     */
    public String commentId;
    /**
     * Added to a post only when HttpCallback.isEmpty rejects it as empty. It is reset to "" after
     * each successful post.
     */
    public String replyDiscussId;
    /**
     * 1-based page index. In CommentResponseCallback, 1 means the list is replaced and larger
     * values mean it is extended. PageCallbacks resets or increments it before each load.
     */
    public int pageNum;
    public View contentView;
    public LinearLayout inputLayout;

    public CommentPopup( Context context )
    {
        super( context );
    }

    /**
     * Static, with the popup passed in, so the listeners can call it. reply_comment_id and
     * reply_user_id are always "0", and the goods' content, avatar and user id go along as
     * d_content, d_img and d_uid.
     */
    public static void submitComment( CommentPopup owner, String replyText )
    {
        RequestBuilder builder = ModeHolder.createGetParams();
        String commentUrl = ApiEndpoints.commentSaveUrl;
        String method = "POST";
        builder.url = commentUrl;
        builder.method = method;
        // addParam takes the value first and the key second.
        builder.addParam( "" + owner.commentId, "id" );
        builder.addParam( "" + replyText, "content" );
        builder.addParam( "0", "reply_comment_id" );
        VideoGoodsBean goods = owner.goodsBean;
        builder.addParam( goods.getContent(), "d_content" );
        builder.addParam( goods.getCircle_avatar(), "d_img" );
        builder.addParam( goods.getUser_id(), "d_uid" );
        builder.addParam( "0", "reply_user_id" );
        boolean res = HttpCallback.isEmpty( owner.replyDiscussId );
        if (!res)
        {
            String id = owner.replyDiscussId;
            builder.addParam( "" + id, "replyDiscussId" );
        }
        builder.post = true;
        builder.method = method;
        builder.build().execute( owner.lifecycleOwner, new CommentResponseCallback( owner, 1 ) );
    }

    /**
     * For pageNum 3 the query carries pageNum=3 and pageSize=10. The response handler then uses
     * pageNum to decide whether the result replaces the list or extends it.
     */
    public final void loadComments()
    {
        RequestBuilder builder = ModeHolder.createGetParams();
        builder.url = ApiEndpoints.commentListUrl;
        builder.addParam( "" + commentId, "id" );
        String pageNumStr = "" + pageNum;
        builder.addParam( pageNumStr, "pageNum" );
        String pageSize = "10";
        builder.addParam( pageSize, "pageSize" );
        builder.method = "GET";
        builder.build().execute( this.lifecycleOwner, new CommentResponseCallback( this, 0 ) );
    }
}
