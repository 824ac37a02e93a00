/*
 * Gathers the data entered for one investigator: head count, one chosen companion, the companion
 * list, remarks and schedule, each a plain field with a setter. The same type also acts as the
 * container through its own list of entries, so one instance can be the holder while others are
 * the items it carries. Since this class and AccompanyingRelationshipBean are both Serializable,
 * an entry can be serialized together with its companions.
 */
package com.prisanor.FeiNuoAgent.bean.makeAnAppointment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传初诊单需要存储的信息: one investigator with companions, schedule and remarks.
 * The shared holder (MyApplication.storeUploadRequiredInfos) keeps all entries in
 * getLocalStorageInvestigators(), which starts as an empty list.
 */
public class LocalStorageInvestigator implements Serializable {

    /**
     * Boxed, so it stays null until set rather than defaulting to 0; unboxing it before a set
     * throws NullPointerException.
     */
    private Integer numberOfPeople;
    private AccompanyingRelationshipBean accompanyingBean;
    private List<AccompanyingRelationshipBean> accompanyingRelationshipBeans;
    private String remarks;
    private String schedule;
    /**
     * The only field initialised here. getLocalStorageInvestigators returns this same list object
     * and there is no setter, so callers add and remove entries on it directly.
     */
    private List<LocalStorageInvestigator> localStorageInvestigators = new ArrayList<>();

    public Integer getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(Integer numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public AccompanyingRelationshipBean getAccompanyingBean() {
        return accompanyingBean;
    }

    public void setAccompanyingBean(AccompanyingRelationshipBean accompanyingBean) {
        this.accompanyingBean = accompanyingBean;
    }

    public List<AccompanyingRelationshipBean> getAccompanyingRelationshipBeans() {
        return accompanyingRelationshipBeans;
    }

    public void setAccompanyingRelationshipBeans(List<AccompanyingRelationshipBean> accompanyingRelationshipBeans) {
        this.accompanyingRelationshipBeans = accompanyingRelationshipBeans;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public List<LocalStorageInvestigator> getLocalStorageInvestigators() {
        return localStorageInvestigators;
    }
}
