package com.prisanor.FeiNuoAgent.bean;

/**
 * One line of text (a tag or a paragraph) in a small list.
 */
public class ProjectBriefBean {

    private String content;

    /**
     * There is no setter. The same bean serves as a tag or a paragraph, so it holds text only.
     */
    public ProjectBriefBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
