/*
 * Handles the clickable controls of a CommentPopup, with mode picking the action. Mode 0 closes
 * the popup, mode 2 toggles between the input panel and the soft keyboard, and mode 3 only closes
 * an open panel. Mode 1 and any unlisted value validate the typed text and send it through
 * CommentPopup.submitComment, the same path CommentEditorActionListener takes. The listener works
 * directly on the popup's public views and its InputMethodManager.
 */
package videocomments;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.jpush.android.ac.f_2;
import app.callback.HttpCallback;
import util.ToastUtils;

public final class CommentClickListener implements View.OnClickListener
{
    public final int mode;
    public final CommentPopup owner;

    public CommentClickListener( CommentPopup owner, int mode )
    {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick( View view )
    {
        switch (mode)
        {
            case 0:
                this.owner.dismiss();
                break;
            case 1:
                CommentPopup owner = this.owner;
                // f_2.h reads the text of inputField. An empty result only shows a toast asking
                // for the comment content, and nothing is sent.
                String commentText = f_2.h( owner.inputField );
                if (HttpCallback.isEmpty( commentText ))
                {
                    ToastUtils.show( owner.lifecycleOwner, "请输入评价内容" );
                }
                else
                {
                    CommentPopup.submitComment( owner, commentText );
                }
                break;
            case 2:
                // 切换面板与软键盘
                CommentPopup owner2 = this.owner;
                int visibility = owner2.inputPanel.getVisibility();
                // With the panel open, this hides the panel and reply hint, shows the send button,
                // then raises the keyboard and focuses inputField. With the panel closed, it hides
                // the keyboard first and then does the reverse. A null InputMethodManager skips
                // the keyboard step but the views still switch.
                if (visibility == View.VISIBLE) // 面板可见
                {
                    owner2.inputPanel.setVisibility( View.GONE );
                    owner2.replyHint.setVisibility( View.GONE );
                    owner2.sendButton.setVisibility( View.VISIBLE );
                    InputMethodManager inputMethodManager = owner2.inputMethodManager;
                    if (null != inputMethodManager)
                    {
                        EditText editText = owner2.inputField;
                        // SHOW_FORCED asks the system to show the keyboard even though the field
                        // was not tapped directly.
                        inputMethodManager.showSoftInput( editText, InputMethodManager.SHOW_FORCED );
                    }
                    EditText editText = owner2.inputField;
                    if (null != editText)
                    {
                        editText.requestFocus();
                    }
                }
                else
                {
                    InputMethodManager inputMethodManager = owner2.inputMethodManager;
                    if (null != inputMethodManager)
                    {
                        EditText editText = owner2.inputField;
                        inputMethodManager.hideSoftInputFromWindow( editText.getWindowToken(), 0 );
                    }
                    owner2.inputPanel.setVisibility( View.VISIBLE );
                    owner2.replyHint.setVisibility( View.VISIBLE );
                    owner2.sendButton.setVisibility( View.GONE );
                }
                break;
            case 3:
                CommentPopup owner3 = this.owner;
                // Mode 3 only closes an open panel. A hidden panel is left as it is.
                if (owner3.inputPanel.getVisibility() == View.VISIBLE)
                {
                    owner3.inputPanel.setVisibility( View.GONE );
                    owner3.replyHint.setVisibility( View.GONE );
                    owner3.sendButton.setVisibility( View.VISIBLE );
                }
                break;
            default:
                CommentPopup owner4 = this.owner;
                // Same as mode 1, so any mode outside 0 to 3 also submits the comment.
                String commentText2 = f_2.h( owner4.inputField );
                if (HttpCallback.isEmpty( commentText2 ))
                {
                    ToastUtils.show( owner4.lifecycleOwner, "请输入评价内容" );
                }
                else
                {
                    CommentPopup.submitComment( owner4, commentText2 );
                }
                break;
        }
    }
}
