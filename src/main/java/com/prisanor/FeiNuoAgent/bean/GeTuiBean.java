/*
 * Immutable holder for one push payload: the constructor sets all five fields and only getters
 * follow, so a changed message means building a new instance.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 个推透传消息: content, unread count, status (what the push means), title and "silent".
 */
public class GeTuiBean {

    private String content;
    /**
     * read_num is an int count, while silent is kept as a String rather than a boolean.
     */
    private int read_num;
    private int status;
    private String title;
    private String silent;

    public GeTuiBean(String content, int read_num, int status, String title, String silent) {
        this.content = content;
        this.read_num = read_num;
        this.status = status;
        this.title = title;
        this.silent = silent;
    }

    public String getContent() {
        return content;
    }

    public int getRead_num() {
        return read_num;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getSilent() {
        return silent;
    }
}
