/*
 * Immutable entry with an image address, title, content, a type code, its own id and a project id,
 * all set in the constructor; getters exist for all of these but addtime and projectid.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.io.Serializable;

/**
 * 区位配套 entry (location / facilities) of one type; lists of them are passed in an Intent.
 */
public class Selectzonebit implements Serializable {

    private String img;
    private String addtime;
    private int id;
    /**
     * An int code, compared by value, not a text label.
     */
    private int type;
    private String title;
    /**
     * Spelled projectid here, without the underscore that project_id has in the other entries.
     */
    private int projectid;
    private String content;

    public Selectzonebit(String img, String addtime, int id, int type, String title, int projectid, String content) {
        this.img = img;
        this.addtime = addtime;
        this.id = id;
        this.type = type;
        this.title = title;
        this.projectid = projectid;
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
