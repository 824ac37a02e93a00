/*
 * Read-only event record: the constructor takes nine values in a fixed order and only getters
 * follow, so a change means a new instance. Being Serializable, with every field a String or int,
 * a list of these can cross between screens whole.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.io.Serializable;

/**
 * 品鉴会 (a tasting event) in the list: picture, title, dates, H5 page and share texts.
 * recommend is not sent with it and stays 0. Passed in an Intent as "tastingBeans".
 */
public class TastingBean implements Serializable {

    private int projectId;
    private String icoUri;
    private String title;
    private String content;
    /**
     * Both dates are kept as text exactly as received; nothing here parses or compares them.
     */
    private String registrationDeadline;
    private String activityTime;
    private String h5Uri;
    private String shareTitle;
    private String shareContent;
    private int recommend;

    /**
     * String and int parameters sit side by side, so swapping two Strings such as title and
     * content, or h5Uri and shareTitle, compiles but shows the wrong text.
     */
    public TastingBean(int projectId, String icoUri, String title, String content, String registrationDeadline, String activityTime, String h5Uri, String shareTitle, String shareContent) {
        this.projectId = projectId;
        this.icoUri = icoUri;
        this.title = title;
        this.content = content;
        this.registrationDeadline = registrationDeadline;
        this.activityTime = activityTime;
        this.h5Uri = h5Uri;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getIcoUri() {
        return icoUri;
    }

    public String getTitle() {
        return title;
    }

    public String getRegistrationDeadline() {
        return registrationDeadline;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getH5Uri() {
        return h5Uri;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public int getRecommend() {
        return recommend;
    }
}
