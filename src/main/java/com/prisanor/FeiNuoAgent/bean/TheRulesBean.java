package com.prisanor.FeiNuoAgent.bean;

/**
 * One line of the rules text.
 */
public class TheRulesBean {

    private String content;

    /**
     * There is no setter, so build a new bean to change the line.
     */
    public TheRulesBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
