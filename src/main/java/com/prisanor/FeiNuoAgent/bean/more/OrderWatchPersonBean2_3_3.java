/*
 * Mutable holder of four text values for one person on an order. The no-argument constructor
 * leaves every field null until its setter runs, and each getter returns exactly what was last
 * set.
 */
package com.prisanor.FeiNuoAgent.bean.more;

/**
 * 考察人员 of an order: name, ID number, tel and relationship.
 */
public class OrderWatchPersonBean2_3_3 {

    /**
     * The setters do no checking, so an empty or null value is stored as given.
     */
    private String name;
    private String idNumber;
    private String tel;
    private String relationship;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
