package com.prisanor.FeiNuoAgent.bean;

/**
 * One line of the location / facilities text.
 */
public class LocationCompleteSetBean {

    private String content;

    /**
     * There is no setter, so build a new bean to change the line.
     */
    public LocationCompleteSetBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
