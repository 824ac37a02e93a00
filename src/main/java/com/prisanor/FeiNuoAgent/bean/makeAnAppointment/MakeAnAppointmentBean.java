/*
 * Collects the appointment form as text, chosen names and their ids, with a getter and setter per
 * field and no checks. Names and ids are kept in separate fields, so whoever picks a project or
 * package must set both to keep them in step.
 */
package com.prisanor.FeiNuoAgent.bean.makeAnAppointment;

/**
 * 预约 form: customer name ("neme"), phone, number of people, project / tasting and package.
 */
public class MakeAnAppointmentBean {

    private String neme;
    private String phoneNumber;
    /**
     * Kept as a String, unlike the Integer in LocalStorageInvestigator, so any parsing to a number
     * happens wherever it is read.
     */
    private String numberOfPeople;
    private String project;
    /**
     * Primitive, so it reads 0 until setProjectId is called; packageId behaves the same way.
     */
    private int projectId;
    private String tasting;
    private String packageName;
    private int packageId;

    public String getNeme() {
        return neme;
    }

    public void setNeme(String neme) {
        this.neme = neme;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(String numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getTasting() {
        return tasting;
    }

    public void setTasting(String tasting) {
        this.tasting = tasting;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }
}
