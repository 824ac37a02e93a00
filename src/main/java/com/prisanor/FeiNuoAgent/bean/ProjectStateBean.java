/*
 * One selectable state with a fixed id and name and a mutable check flag.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 项目状态 to choose (id, name); check marks the chosen one.
 */
public class ProjectStateBean {

    private int id;
    private String name;
    /**
     * check is not a constructor argument, so it starts false until setCheck is called.
     */
    private boolean check;

    public ProjectStateBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
