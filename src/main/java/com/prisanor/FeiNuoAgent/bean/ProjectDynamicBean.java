/*
 * Holds one project news item: icon URI, title, introduction text and an h5 string. All four are
 * set together by the constructor and can be changed afterwards through setters, with no checks on
 * any value.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.io.Serializable;

/**
 * 项目动态数据bean类
 */
public class ProjectDynamicBean implements Serializable{
    private String icoUri;
    private String title;
    private String introduce;
    private String h5;

    /**
     * All four parameters are Strings, so order matters: icoUri, title, introduce, h5.
     */
    public ProjectDynamicBean(String icoUri, String title, String introduce, String h5) {
        this.icoUri = icoUri;
        this.title = title;
        this.introduce = introduce;
        this.h5 = h5;
    }

    public String getH5() {
        return h5;
    }

    public void setH5(String h5) {
        this.h5 = h5;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
