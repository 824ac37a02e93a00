package com.prisanor.FeiNuoAgent.adapter.beans;

/**
 * A meeting template (module) to publish from.
 * Filled through its setters by IntroMeetParse.
 */
public class IntroPublishMeetModulesBean {

    private int mId;
    /**
     * The accessors keep the m prefix (getmImg, getmName); renaming them means renaming every
     * caller.
     */
    private String mImg;
    private String mName;

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getmImg() {
        return mImg;
    }

    public void setmImg(String mImg) {
        this.mImg = mImg;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }
}
