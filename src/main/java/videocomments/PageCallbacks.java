/*
 * Connects the refresh layout's pull-to-refresh and load-more events to CommentPopup.loadComments.
 * A refresh resets pageNum to 1, and load-more increases it by one before requesting.
 */
package videocomments;

import refresh.LoadMoreListener;
import refresh.RefreshListener;

public final class PageCallbacks implements LoadMoreListener, RefreshListener
{
    public final CommentPopup owner;

    public PageCallbacks( CommentPopup owner )
    {
        this.owner = owner;
    }

    @Override
    public void onLoadMore()
    {
        CommentPopup popup = this.owner;
        popup.pageNum++;
        popup.loadComments();
    }

    @Override
    public void onRefresh()
    {
        CommentPopup popup = this.owner;
        popup.pageNum = 1;
        popup.loadComments();
    }
}
