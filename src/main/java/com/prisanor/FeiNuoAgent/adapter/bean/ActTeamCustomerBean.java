/*
 * Holds one team customer as a mutable bean: two int ids, a user text and an add time, each with a
 * plain getter and setter.
 */
package com.prisanor.FeiNuoAgent.adapter.bean;

/**
 * One team customer; "addtiem" is spelled as the server sends it.
 */
public class ActTeamCustomerBean {

    private int id;
    /**
     * uid is distinct from id; both default to 0 if never set, and swapping them compiles
     * silently.
     */
    private int uid;
    private String user;
    private String addtiem;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAddtiem() {
        return addtiem;
    }

    public void setAddtiem(String addtiem) {
        this.addtiem = addtiem;
    }
}
