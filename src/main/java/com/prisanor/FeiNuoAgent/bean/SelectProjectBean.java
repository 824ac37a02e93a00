/*
 * A selectable follow-up option whose name is fixed and whose check flag can change.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 跟进方式 to choose (name); check marks the chosen one.
 */
public class SelectProjectBean {

    private String name;
    private boolean check;

    /**
     * Unlike ProjectStateBean, the starting check state is passed in here.
     */
    public SelectProjectBean(String name, boolean check) {
        this.name = name;
        this.check = check;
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
