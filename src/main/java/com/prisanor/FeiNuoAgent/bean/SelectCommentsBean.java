/*
 * Immutable comment row: all four Strings are set by the constructor and only read afterwards.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 项目点评 (a comment): avatar, user name (title), time and text.
 */
public class SelectCommentsBean {

    private String icoUri;
    private String title;
    /**
     * time is stored as text, so it is shown as given rather than formatted here.
     */
    private String time;
    private String content;

    public SelectCommentsBean(String icoUri, String title, String time, String content) {
        this.icoUri = icoUri;
        this.title = title;
        this.time = time;
        this.content = content;
    }

    public String getIcoUri() {
        return icoUri;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
