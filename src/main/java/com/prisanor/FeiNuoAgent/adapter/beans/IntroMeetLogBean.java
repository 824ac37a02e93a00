/*
 * Holds one entry of the publish history as a mutable bean of five String fields, each with a
 * plain getter and setter.
 */
package com.prisanor.FeiNuoAgent.adapter.beans;

/**
 * One published meeting in the publish history.
 * Filled through its setters by IntroMeetParse.
 */
public class IntroMeetLogBean {

    private String name;
    /**
     * Free text, not a code; it is stored and returned unchanged, so any state wording comes from
     * whoever sets it.
     */
    private String state;
    /**
     * The three times are strings that are never parsed or compared here, so their format is
     * whatever the caller sets.
     */
    private String deadLineTime;
    private String beginTime;
    private String endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDeadLineTime() {
        return deadLineTime;
    }

    public void setDeadLineTime(String deadLineTime) {
        this.deadLineTime = deadLineTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
