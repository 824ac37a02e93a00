package com.prisanor.FeiNuoAgent.bean;

import java.io.Serializable;

/**
 * 户型 (a house type): picture, name (title), type (introduce) and size; lists of them are passed in an Intent.
 */
public class SoldFamilyBean implements Serializable {

    /**
     * Every field is a String, so none of them blocks the serialisation needed to pass lists of
     * these in an Intent.
     */
    private String icoUri;
    private String title;
    private String introduce;
    private String squareMeter;

    /**
     * The four Strings come in the order picture, title, introduce, size. Swapping any two still
     * compiles.
     */
    public SoldFamilyBean(String icoUri, String title, String introduce, String squareMeter) {
        this.icoUri = icoUri;
        this.title = title;
        this.introduce = introduce;
        this.squareMeter = squareMeter;
    }

    public String getIcoUri() {
        return icoUri;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getSquareMeter() {
        return squareMeter;
    }
}
