/*
 * Holds a signed-up customer's detail as a read-only value. The constructor sets all five fields
 * at once and only getters follow, so a change needs a new object.
 */
package com.prisanor.FeiNuoAgent.adapter.beans;

/**
 * Detail of a customer signed up for a meeting; filled by IntroMeetParse.parseCustomerDetail.
 */
public class IntroCustomerDetailBean {

    private String customerName;
    private String customerPhone;
    /**
     * Kept as text rather than an int, so the constructor accepts any string and does no counting
     * or validation.
     */
    private String peopleNum;
    private String meetName;
    private String signUpTime;

    /**
     * The five arguments are all Strings in a row, so only their order keeps them apart; a swapped
     * pair compiles but stores the wrong values.
     */
    public IntroCustomerDetailBean(String customerName, String customerPhone, String peopleNum, String meetName, String signUpTime) {
        this.customerName = customerName;
        this.customerPhone = customerPhone;
        this.peopleNum = peopleNum;
        this.meetName = meetName;
        this.signUpTime = signUpTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public String getMeetName() {
        return meetName;
    }

    public String getSignUpTime() {
        return signUpTime;
    }
}
