/*
 * Holds one deal row as a mutable bean: six private fields, each read and written through its own
 * getter and setter, with no checks or conversions between them.
 */
package com.prisanor.FeiNuoAgent.adapter.bean;

/**
 * One deal row; project, totalPrice and whoseCustomer hold display text with their labels.
 */
public class ActDealBean {

    /**
     * Stays 0 until setId is called, since an int field starts at zero; the String fields start as
     * null.
     */
    private int id;
    private String name;
    private String state;
    private String project;
    /**
     * Kept as text, not a number, so nothing here does arithmetic or formatting on it; whatever
     * string is set is returned as is.
     */
    private String totalPrice;
    private String whoseCustomer;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getWhoseCustomer() {
        return whoseCustomer;
    }

    public void setWhoseCustomer(String whoseCustomer) {
        this.whoseCustomer = whoseCustomer;
    }
}
