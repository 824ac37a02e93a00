/*
 * Plain mutable record with no constructor arguments: each of its three Strings stays null until
 * its setter runs.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * One visit record: who, what visit, when.
 */
public class VisitTimeBean {

    private String name;
    private String visit;
    /**
     * addtime is text, not a parsed date, so it is displayed as received.
     */
    private String addtime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVisit() {
        return visit;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
