package com.prisanor.FeiNuoAgent.bean.announcement;

/**
 * 公告 in the list: id, read count as text, title (content), time; isshow marks it unread.
 */
public class HomeAnnouncementBean {

    private int id;
    private String number;
    private String content;
    private String time;
    /**
     * isshow is the only field with a setter; everything else is fixed once built.
     */
    private boolean isshow;

    /**
     * number holds the read count as text, not as an int, so it is shown as sent.
     */
    public HomeAnnouncementBean(int id, String number, String content, String time, boolean isshow) {
        this.id = id;
        this.number = number;
        this.content = content;
        this.time = time;
        this.isshow = isshow;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
