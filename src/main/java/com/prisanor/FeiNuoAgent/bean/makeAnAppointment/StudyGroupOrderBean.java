/*
 * Holds one investigator row of an order. Only point can change after construction, through
 * setPoint, so a list can toggle the mark on a row in place while name, count text and phone stay
 * fixed.
 */
package com.prisanor.FeiNuoAgent.bean.makeAnAppointment;

/**
 * 考察团 entry of the order: investigator name, number-of-people text, phone; point marks a flagged row.
 */
public class StudyGroupOrderBean {

    private String name;
    /**
     * Text, not a number, so it is stored and shown exactly as given.
     */
    private String numberOfPeople;
    private boolean point;
    private String phoneNumber;

    public StudyGroupOrderBean(String name, String numberOfPeople, boolean point, String phoneNumber) {
        this.name = name;
        this.numberOfPeople = numberOfPeople;
        this.point = point;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getNumberOfPeople() {
        return numberOfPeople;
    }

    public boolean isPoint() {
        return point;
    }

    public void setPoint(boolean point) {
        this.point = point;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
