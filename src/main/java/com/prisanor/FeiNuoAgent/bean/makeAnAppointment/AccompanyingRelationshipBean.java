/*
 * Holds one companion record as plain mutable state. Callers fill it in one of two ways: field by
 * field after the no-argument constructor, which keeps the empty-string defaults, or all at once
 * through the five-argument constructor. Because it is Serializable, it can travel inside
 * LocalStorageInvestigator, which keeps both a single companion and a list of them.
 */
package com.prisanor.FeiNuoAgent.bean.makeAnAppointment;

import java.io.Serializable;

/**
 * 考察人 / 陪同人员: name, ID card, phone and relationship; point marks the chosen row.
 * A new empty one starts with empty strings, as the form fields do.
 */
public class AccompanyingRelationshipBean implements Serializable {

    /**
     * Stays 0 unless setId is called. There is no getter, so toString is the only place in this
     * class that reads it back.
     */
    private int id;
    private String name = "";
    private String idCard = "";
    private String phoneNumber = "";
    private String relation = "";
    private boolean point;

    public AccompanyingRelationshipBean() {
    }

    /**
     * Leaves id at 0. Any null argument replaces the empty-string default with null.
     */
    public AccompanyingRelationshipBean(String name, String idCard, String phoneNumber, String relation, boolean point) {
        this.name = name;
        this.idCard = idCard;
        this.phoneNumber = phoneNumber;
        this.relation = relation;
        this.point = point;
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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public boolean isPoint() {
        return point;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }

    @Override
    public String toString() {
        // Quotes the String fields but not id or point, so a null name prints as name='null'.
        return "AccompanyingRelationshipBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", idCard='" + idCard + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", relation='" + relation + '\'' +
                ", point=" + point +
                '}';
    }
}
