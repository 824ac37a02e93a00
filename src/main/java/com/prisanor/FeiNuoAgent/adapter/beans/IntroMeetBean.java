/*
 * Holds one meeting as a mutable bean, each field with a plain getter and setter. The fields are
 * an int id, the meeting name and image address, three times, and a link, title and content for
 * sharing.
 */
package com.prisanor.FeiNuoAgent.adapter.beans;

/**
 * 推介会 (a promotion meeting) with its share texts.
 * Filled through its setters by IntroMeetParse.
 */
public class IntroMeetBean {

    /**
     * The m prefix carries into the accessor names getmId and setmId; the id reads 0 until set.
     */
    private int mId;
    private String meetName;
    private String imgUrl;
    /**
     * The three times are plain strings. Nothing here parses them or checks that the deadline
     * comes before the start, or the start before the end.
     */
    private String signDeadTime;
    private String meetStartTime;
    private String meetEndTime;
    /**
     * The share link, title and content are stored separately and never combined here; each stays
     * null until its own setter runs.
     */
    private String shareLink;
    private String shareTitle;
    private String shareContent;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getMeetName() {
        return meetName;
    }

    public void setMeetName(String meetName) {
        this.meetName = meetName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSignDeadTime() {
        return signDeadTime;
    }

    public void setSignDeadTime(String signDeadTime) {
        this.signDeadTime = signDeadTime;
    }

    public String getMeetStartTime() {
        return meetStartTime;
    }

    public void setMeetStartTime(String meetStartTime) {
        this.meetStartTime = meetStartTime;
    }

    public String getMeetEndTime() {
        return meetEndTime;
    }

    public void setMeetEndTime(String meetEndTime) {
        this.meetEndTime = meetEndTime;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
