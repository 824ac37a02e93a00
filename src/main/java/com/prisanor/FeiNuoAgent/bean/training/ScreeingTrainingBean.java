/*
 * Holds a filter tag whose type and content are fixed at construction. permissions is the only
 * mutable field, changed through setPermissions.
 */
package com.prisanor.FeiNuoAgent.bean.training;

/**
 * 培训标签 to filter by: type, name (content); permissions is its selection state.
 */
public class ScreeingTrainingBean {

    private int type;
    private String content;
    /**
     * permissions is an int, not a boolean, and any number is accepted.
     */
    private int permissions;

    public ScreeingTrainingBean(int type, String content, int permissions) {
        this.type = type;
        this.content = content;
        this.permissions = permissions;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getPermissions() {
        return permissions;
    }

    public void setPermissions(int permissions) {
        this.permissions = permissions;
    }
}
