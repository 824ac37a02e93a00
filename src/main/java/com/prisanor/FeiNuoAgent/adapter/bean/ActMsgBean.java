/*
 * Holds one activity message as a mutable bean of five private fields, each with a plain getter
 * and setter that store and return the value unchanged.
 */
package com.prisanor.FeiNuoAgent.adapter.bean;

/**
 * One activity message; activityid and project_name hold display text with their labels.
 */
public class ActMsgBean {

    /**
     * An int, so it reads 0 until setServer_id is called.
     */
    private int server_id;
    private String content;
    /**
     * Despite its id-like name this is a String, unlike the int server_id; nothing here parses or
     * checks it.
     */
    private String activityid;
    private String addtime;
    private String project_name;

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }
}
