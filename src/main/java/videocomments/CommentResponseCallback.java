/*
 * Receives the two kinds of comment request that CommentPopup makes: mode 0 for page loads and any
 * other mode for a posted comment. A page result replaces the adapter's items when pageNum is 1
 * and is appended otherwise, and a failed first page shows the empty layout. A successful post
 * resets paging and the reply target, clears the input and reloads page 1. It then raises the
 * linked fragment's comment counter by one when a likeHolder is set.
 */
package videocomments;

import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.adapter.ComplaintTypeAdapter;
import comment.CommentBean;
import app.core.DispatchHolder;
import app.callback.HttpCallback;
import util.ToastUtils;
import app.util2.AppUtils;
import app.session.VideoActionListener;
import app.session.VideoGoodsFragment;

import java.io.IOException;
import java.util.List;

public final class CommentResponseCallback extends HttpCallback
{
    public final int mode;
    public final CommentPopup owner;

    public CommentResponseCallback( CommentPopup owner, int mode )
    {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    private final void handleLoadError( IOException exception ) {}

    @Override
    public final void onFailure( int code, String message ) {
        switch (mode)
        {
            case 0:
                CommentPopup owner = this.owner;
                if (owner.pageNum == 1)
                {
                    owner.emptyLayout.setVisibility( View.VISIBLE );
                    owner.refreshLayout.q();
                    owner.commentAdapter.clear();
                }
                else
                {
                    owner.refreshLayout.n();
                    owner.refreshLayout.p();
                }
                break;
            default:
                ToastUtils.show( this.owner.lifecycleOwner, message );
                break;
        }
    }

    @Override
    public final void onError( IOException exception ) {
        switch (mode)
        {
            case 0:
                CommentPopup owner = this.owner;
                if (owner.pageNum == 1)
                {
                    owner.emptyLayout.setVisibility( View.VISIBLE );
                    owner.refreshLayout.q();
                    owner.commentAdapter.clear();
                }
                else
                {
                    owner.refreshLayout.n();
                    owner.refreshLayout.p();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSuccess( Object object, String message )
    {
        switch (mode)
        {
            case 0:
            {
                // The whole page is parsed into CommentBean objects and stored in comments before
                // the branches below read it back.
                List list = AppUtils.parseDataArray( (String) object, CommentBean.class );
                CommentPopup owner = this.owner;
                owner.comments = list;
                int pageNum = owner.pageNum;
                SmartRefreshLayout refreshLayout = owner.refreshLayout;
                // On page 1, q is always called first. A non-empty result then calls y and
                // replaces the items. An empty result clears the adapter, shows the empty layout
                // and calls p.
                if (pageNum == 1)
                {
                    refreshLayout.q();
                    List<CommentBean> comments = owner.comments;
                    if (null != comments && comments.size() > 0)
                    {
                        owner.refreshLayout.y();
                        owner.commentAdapter.setItems( owner.comments );
                        owner.emptyLayout.setVisibility( View.GONE );
                    }
                    else
                    {
                        owner.commentAdapter.clear();
                        owner.emptyLayout.setVisibility( View.VISIBLE );
                        owner.refreshLayout.p();
                    }
                }
                else
                {
                    // On later pages, n is called first. A non-empty result is appended to
                    // adapter.items and followed by notifyDataSetChanged, so page 1 with 10 items
                    // and page 2 with 4 leaves 14 rows. An empty page calls p and leaves the list
                    // untouched.
                    refreshLayout.n();
                    List<CommentBean> comments = owner.comments;
                    if (null != comments && comments.size() > 0)
                    {
                        ComplaintTypeAdapter adapter = owner.commentAdapter;
                        List comments2 = owner.comments;
                        if (null == comments2)
                        {
                            adapter.getClass();
                        }
                        else
                        {
                            adapter.items.addAll( comments2 );
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        owner.refreshLayout.p();
                    }
                }
                break;
            }
            default:
            {
                // After a successful post, the message is shown as a toast and pageNum goes back
                // to 1. replyDiscussId is cleared so the next send carries no reply id, then the
                // input is emptied and the first page is reloaded.
                CommentPopup owner2 = owner;
                ToastUtils.show( owner2.lifecycleOwner, message );
                owner2.pageNum = 1;
                owner2.replyDiscussId = "";
                owner2.inputField.setText( "" );
                owner2.loadComments();
                DispatchHolder dispatchHolder = owner2.likeHolder;
                // When likeHolder is null only the popup refreshes. Otherwise its target is cast
                // to VideoActionListener, the fragment's count rises by one (7 becomes 8), and the
                // label is rewritten through a_2.k.
                if (dispatchHolder != null) {
                    VideoGoodsFragment owner3 = ((VideoActionListener) dispatchHolder.target).videoGoodsFragment;
                    owner3.goods.setComment_count( owner3.goods.getComment_count() + 1 );
                    ((TextView) owner3.binding.commentText).setText( android.support.v4.media.session.a_2.k( owner3.goods.getComment_count() ) );
                }
                break;
            }
        }
    }
}
