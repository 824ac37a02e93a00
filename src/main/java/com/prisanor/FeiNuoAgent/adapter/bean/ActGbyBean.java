/*
 * Holds one customer of a group as a mutable bean: two int ids, the user's name, the project's
 * name and an add time, each with a plain getter and setter.
 */
package com.prisanor.FeiNuoAgent.adapter.bean;

/**
 * 自行前往 / 参团: one customer of a group (users[] of a retvalue entry) with the group's add time.
 */
public class ActGbyBean {

    /**
     * id and userId are separate values set by separate setters; both read 0 when never set.
     */
    private int id;
    /**
     * Mixing this up with id compiles silently, since both are ints.
     */
    private int userId;
    private String userName;
    private String projectName;
    private String addTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
