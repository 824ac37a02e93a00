/*
 * Carries one project card for the pick screen. It holds a project id, icon URI, title, content
 * text, the oldAndNew string, distribution content, a recommendation marker and reception process
 * text. All eight values arrive through one constructor and can be replaced later by setters, with
 * no checks.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.io.Serializable;

/**
 * 选盘界面的item类
 */
public class PickItemBean implements Serializable {
    private int projectId;//项目id编号
    private String icoUri;
    private String title;
    private String content;
    /**
     * Kept as free text; no set of allowed values is enforced here.
     */
    private String oldAndNew;
    private String distributioncontent;//分销内容
    /**
     * An int rather than a boolean, so any number may be stored; the constructor and setRecommend
     * pass it through unchanged.
     */
    private int recommend;//是否已推荐
    private String reception_process;//项目接待流程

    /**
     * Six of the eight parameters are Strings, so swapping, for example, content and
     * distributioncontent compiles but stores each value in the other's field.
     */
    public PickItemBean(int projectId, String icoUri, String title, String content, String oldAndNew, String distributioncontent, int recommend, String reception_process) {
        this.projectId = projectId;
        this.icoUri = icoUri;
        this.title = title;
        this.content = content;
        this.oldAndNew = oldAndNew;
        this.distributioncontent = distributioncontent;
        this.recommend = recommend;
        this.reception_process = reception_process;
    }

    public String getReception_process() {
        return reception_process;
    }

    public void setReception_process(String reception_process) {
        this.reception_process = reception_process;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getDistributioncontent() {
        return distributioncontent;
    }

    public void setDistributioncontent(String distributioncontent) {
        this.distributioncontent = distributioncontent;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getOldAndNew() {
        return oldAndNew;
    }

    public void setOldAndNew(String oldAndNew) {
        this.oldAndNew = oldAndNew;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
