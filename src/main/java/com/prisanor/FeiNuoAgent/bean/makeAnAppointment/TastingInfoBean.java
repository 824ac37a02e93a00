/*
 * Immutable description of one event, fixed by its constructor: title, id, content and the begin
 * and end times. The times are kept as Strings exactly as given, so any parsing or comparison of
 * them happens in the caller.
 */
package com.prisanor.FeiNuoAgent.bean.makeAnAppointment;

import java.io.Serializable;

/**
 * 品鉴会 (a tasting event) to choose; passed as "tastingInfoBean".
 */
public class TastingInfoBean implements Serializable {

    private String title;
    private int id;
    private String content;
    private String begintime;
    private String endtime;

    public TastingInfoBean(String title, int id, String content, String begintime, String endtime) {
        this.title = title;
        this.id = id;
        this.content = content;
        this.begintime = begintime;
        this.endtime = endtime;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }
}
