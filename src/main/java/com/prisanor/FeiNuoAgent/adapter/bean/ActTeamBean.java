package com.prisanor.FeiNuoAgent.adapter.bean;

/**
 * 考察团 open for sign-up: id, name, time, and type (its state text, e.g. "报名中").
 */
public class ActTeamBean {

    private int id;
    private String name;
    private String time;
    /**
     * type holds state text, not a category. Any comparison must match the exact text, such as
     * "报名中".
     */
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
