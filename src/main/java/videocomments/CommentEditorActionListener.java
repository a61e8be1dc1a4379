/*
 * Lets the keyboard's send action submit a comment the same way the send button does. Empty text
 * only shows a prompt toast; otherwise CommentPopup.submitComment runs.
 */
package videocomments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.jpush.android.ac.f_2;
import app.callback.HttpCallback;
import util.ToastUtils;

public final class CommentEditorActionListener implements TextView.OnEditorActionListener
{
    public final CommentPopup owner;

    public CommentEditorActionListener( CommentPopup owner )
    {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction( TextView textView, int actionId, KeyEvent keyEvent )
    {
        // Other IME actions return false so the system applies its default handling. The send
        // action is consumed with true whether or not anything was sent.
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        CommentPopup owner = this.owner;
        String commentText = f_2.h( owner.inputField );
        if (HttpCallback.isEmpty( commentText ))
        {
            ToastUtils.show( owner.lifecycleOwner, "请输入评价内容" );
            return true;
        }
        CommentPopup.submitComment( owner, commentText );
        return true;
    }
}
