/*
 * Immutable pair of a label and its value text, set once in the constructor and only read
 * afterwards; neither is checked for null.
 */
package com.prisanor.FeiNuoAgent.bean.makeAnAppointment;

/**
 * One "label: value" line of the order summary.
 */
public class InversrigationInfoBean {

    private String name;
    private String content;

    public InversrigationInfoBean(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
