/*
 * Holds the report screen's views. Each of the four input fields sits under two names that share
 * one EditText, so code using either name reads the same text.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji2.text.s_2;

import com.soldemex.android.widget.CustomRecyclerView;

/**
 * Views of activity_live_report, built by hand in LiveReportActivity.createContentView. The
 * report listener reads the four fields under a second name (contentEdit, extraEdit, phoneEdit,
 * wechatEdit).
 */
public final class LiveReportBinding {
    public final LinearLayout root;
    public final EditText editContent, editLink, editPhone, editWeChat;
    /**
     * The same objects as editContent, editLink, editPhone and editWeChat, in that order; the
     * constructor is the only place they are set.
     */
    public final EditText contentEdit, extraEdit, phoneEdit, wechatEdit;
    /**
     * The title bar's s_2 binding, kept as a whole.
     */
    public final s_2 titleBinding;
    public final CustomRecyclerView photoList;
    public final TextView textCommit;

    /**
     * The four EditText parameters share a type, so passing them in the wrong order still compiles
     * but swaps both the fields and their aliases.
     */
    public LiveReportBinding(LinearLayout root, EditText editContent, EditText editLink,
                             EditText editPhone, EditText editWeChat, s_2 titleBinding,
                             CustomRecyclerView photoList, TextView textCommit) {
        this.root = root;
        this.editContent = this.contentEdit = editContent;
        this.editLink = this.extraEdit = editLink;
        this.editPhone = this.phoneEdit = editPhone;
        this.editWeChat = this.wechatEdit = editWeChat;
        this.titleBinding = titleBinding;
        this.photoList = photoList;
        this.textCommit = textCommit;
    }
}
