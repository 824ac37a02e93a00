/*
 * Holds one project of a customer as a mutable bean: pid, a name, an int state and a check flag,
 * each with a plain getter and setter.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * A project of the customer to switch to; state 1 = signed up, 2 = history.
 */
public class CustProjectNameBean {

    private int pid;
    private String pName;
    /**
     * An int with no range check, so any value can be set. If never set it reads 0, which matches
     * neither 1 nor 2.
     */
    private int state;
    private boolean checkOrNOt;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isCheckOrNOt() {
        return checkOrNOt;
    }

    public void setCheckOrNOt(boolean checkOrNOt) {
        this.checkOrNOt = checkOrNOt;
    }
}
