/*
 * One anti-fraud article row. Its fields keep the server's snake_case keys so the JSON parser
 * fills them through the matching getters and setters.
 */
package com.soldemex.android.ui.antifraud.bean;

import java.io.Serializable;

/**
 * 反诈文章列表项 (scienceListsUrl "data")。
 */
public class AntiFraudListBean implements Serializable {

    /**
     * The article id as sent by the server.
     */
    private int id;
    private String title;
    /**
     * Kept as the server's text; no date parsing happens here.
     */
    private String create_time;
    /**
     * The cover image value as text, used exactly as sent.
     */
    private String cover_image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }
}
