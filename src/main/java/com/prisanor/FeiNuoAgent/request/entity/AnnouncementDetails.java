/*
 * Announcement record whose five values are all fixed by the constructor. Only three of them are
 * readable from outside.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.io.Serializable;

/**
 * 公告详情 (announcement detail); passed in an Intent as "announcementDetails".
 */
public class AnnouncementDetails implements Serializable {

    private String content;
    /**
     * onread and name are stored, and serialized with the object, but have no getter here.
     */
    private int onread;
    private String addtime;
    private String title;
    private String name;

    public AnnouncementDetails(String content, int onread, String addtime, String title, String name) {
        this.content = content;
        this.onread = onread;
        this.addtime = addtime;
        this.title = title;
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getTitle() {
        return title;
    }
}
