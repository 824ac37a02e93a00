/*
 * Read-only record of one training item, with all seven values set by the constructor.
 */
package com.prisanor.FeiNuoAgent.bean.training;

/**
 * 培训资料 in the list: cover, summary (titled), title, tags (strs), isvideo and rich text or video address (content).
 */
public class TrainingBean {

    /**
     * id is stored but has no getter, so only code inside this class can read it.
     */
    private int id;
    private String icoUri;
    private String richText;
    private String title;
    private String[] strs;
    private boolean isvideo;
    private String content;

    /**
     * The third parameter is content and the last is richText, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public TrainingBean(int id, String icoUri, String content, String title, String[] strs, boolean isvideo, String richText) {
        this.id = id;
        this.icoUri = icoUri;
        this.richText = richText;
        this.title = title;
        this.strs = strs;
        this.isvideo = isvideo;
        this.content = content;
    }

    public String getIcoUri() {
        return icoUri;
    }

    public String getRichText() {
        return richText;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it also changes this bean's
     * tags.
     */
    public String[] getStrs() {
        return strs;
    }

    public boolean isIsvideo() {
        return isvideo;
    }

    public String getContent() {
        return content;
    }
}
