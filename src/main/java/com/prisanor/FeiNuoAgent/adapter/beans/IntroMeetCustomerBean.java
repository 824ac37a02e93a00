package com.prisanor.FeiNuoAgent.adapter.beans;

/**
 * A customer signed up for a meeting (cid = customer id).
 * Filled through its setters by IntroMeetParse.
 */
public class IntroMeetCustomerBean {

    /**
     * cid is 0 until set. customerPhone is text, so leading zeros or a plus sign are kept.
     */
    private int cid;
    private String customerName;
    private String customerPhone;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }
}
