package com.prisanor.FeiNuoAgent.bean.makeAnAppointment;

/**
 * 考察团 entry: the investigator text, the number-of-people text and its index.
 */
public class StudyGroupBean {

    private String name;
    private String numberOfPeople;
    private int id;

    /**
     * All three values are fixed at construction; numberOfPeople stays text and is not parsed
     * here.
     */
    public StudyGroupBean(String name, String numberOfPeople, int id) {
        this.name = name;
        this.numberOfPeople = numberOfPeople;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getNumberOfPeople() {
        return numberOfPeople;
    }
}
