package com.prisanor.FeiNuoAgent.adapter.beans;

import java.util.ArrayList;

/**
 * A meeting with the customers signed up for it.
 * Filled through its setters by IntroMeetParse.
 */
public class IntroCustomerBean {

    private String meetName;
    /**
     * Held by reference and null until set. Changing the passed list later changes this bean's
     * list too.
     */
    private ArrayList<IntroMeetCustomerBean> mCustomerList;

    public String getMeetName() {
        return meetName;
    }

    public void setMeetName(String meetName) {
        this.meetName = meetName;
    }

    public ArrayList<IntroMeetCustomerBean> getmCustomerList() {
        return mCustomerList;
    }

    public void setmCustomerList(ArrayList<IntroMeetCustomerBean> mCustomerList) {
        this.mCustomerList = mCustomerList;
    }
}
