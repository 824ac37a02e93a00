/*
 * Carries one advisory entry as a mutable value object. The constructor fills all six fields at
 * once, and each field can later be read or replaced through its own getter and setter. Nothing is
 * checked, so nulls and empty strings pass through unchanged. Implementing Serializable lets an
 * instance be written by Java serialization, which all of its field types support.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.io.Serializable;

/**
 * 项目资讯数据bean类
 */
public class AdvisoryInfoBean implements Serializable{
    private int id;
    private String icoUri;
    private String title;
    private String time;
    private String content;
    /**
     * The getter is isHaveRead and the setter is setHaveRead, so bean-style tools see this as the
     * property haveRead.
     */
    private boolean isHaveRead;

    public AdvisoryInfoBean(int id,String icoUri, String title,String time, String content, boolean isHaveRead) {
        this.id=id;
        this.icoUri = icoUri;
        this.title = title;
        this.time = time;
        this.content = content;
        this.isHaveRead=isHaveRead;
    }


    @Override
    public String toString() {
        // Only id, icoUri and time appear in the text; title, content and the read flag are left
        // out.
        return "AdvisoryInfoBean{" +
                "id=" + id +
                ", icoUri='" + icoUri + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isHaveRead() {
        return isHaveRead;
    }

    public void setHaveRead(boolean haveRead) {
        isHaveRead = haveRead;
    }

    public String getIcoUri() {
        return icoUri;
    }

    public void setIcoUri(String icoUri) {
        this.icoUri = icoUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
