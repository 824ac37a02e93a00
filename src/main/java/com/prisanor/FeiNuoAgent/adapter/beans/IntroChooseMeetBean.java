package com.prisanor.FeiNuoAgent.adapter.beans;

/**
 * A meeting to choose when signing a customer up (pid = meeting id); checkOrNOt marks the choice.
 * Filled through its setters by IntroMeetParse.
 */
public class IntroChooseMeetBean {

    private int pid;
    private String pName;
    /**
     * Starts false. Each bean keeps its own flag, so keeping a single choice is up to whoever
     * flips the flags.
     */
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

    public boolean isCheckOrNOt() {
        return checkOrNOt;
    }

    public void setCheckOrNOt(boolean checkOrNOt) {
        this.checkOrNOt = checkOrNOt;
    }
}
