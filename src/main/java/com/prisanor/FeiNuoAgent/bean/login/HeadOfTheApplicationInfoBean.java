/*
 * Mutable form state filled through setters, with no constructor arguments, so every String starts
 * null except picBusinessLicense, and agreement starts false. Because it is Serializable and holds
 * only Strings and a boolean, the whole form can travel in an Intent to the next page and arrive
 * with its values in place.
 */
package com.prisanor.FeiNuoAgent.bean.login;

import java.io.Serializable;

/**
 * 店长申请 form carried from the first page to the second: applicant, verification and invitation
 * codes, company, region ids (shen / shi / qu), address, business licence picture and agreement.
 * Passed in an Intent; the licence path starts empty.
 */
public class HeadOfTheApplicationInfoBean implements Serializable {

    private String name;
    private String mobile;
    private String verificationCode;
    private String invitationCode;
    private String companyName;
    /**
     * shen, shi and qu are held as Strings, not as ints like the region ids in LoginBean, so
     * convert them before comparing the two.
     */
    private String shen;
    private String shi;
    private String qu;
    private String address;
    /**
     * Initialised to an empty String, so getPicBusinessLicense returns a non-null value until a
     * setter passes null.
     */
    private String picBusinessLicense = "";
    /**
     * agreement defaults to false, so the agreement counts as not accepted until
     * setAgreement(true) is called.
     */
    private boolean agreement;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getShen() {
        return shen;
    }

    public void setShen(String shen) {
        this.shen = shen;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPicBusinessLicense() {
        return picBusinessLicense;
    }

    public void setPicBusinessLicense(String picBusinessLicense) {
        this.picBusinessLicense = picBusinessLicense;
    }

    public boolean isAgreement() {
        return agreement;
    }

    public void setAgreement(boolean agreement) {
        this.agreement = agreement;
    }
}
