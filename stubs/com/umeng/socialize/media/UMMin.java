package com.umeng.socialize.media;

/**
 * Stand-in for UMeng's WeChat mini-program card: fallback web page, thumbnail, title,
 * description, page path and the mini program's original id.
 */
public class UMMin {
    public final String webUrl;
    public UMImage thumb;
    public String title;
    public String description;
    public String path;
    public String userName;

    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
