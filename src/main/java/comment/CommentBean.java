/*
 * One comment as parsed from the server: its text, time, the author's id and a nested author
 * object, all plain fields with getters and setters.
 */
package comment;

import com.soldemex.android.ui.video.bean.VideoGoodsBean;

import java.io.Serializable;

/**
 * One row of the video comment list (commentListUrl "data"). Fields keep the server's snake_case
 * names, as VideoGoodsBean does; user carries the author's name and avatar.
 */
public class CommentBean implements Serializable {

    private int id;
    private String content;
    /**
     * The server's text as received; no parsing happens here.
     */
    private String create_time;
    /**
     * The author's numeric id, sent alongside the nested user object.
     */
    private int user_id;
    /**
     * Reuses the user type nested in VideoGoodsBean, so the same author JSON shape parses in both
     * places.
     */
    private VideoGoodsBean.UserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public VideoGoodsBean.UserBean getUser() {
        return user;
    }

    public void setUser(VideoGoodsBean.UserBean user) {
        this.user = user;
    }
}
