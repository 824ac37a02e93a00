/*
 * Holds one record: an id, four time-like strings (addtime, sign_uptime, begintime, endtime) kept
 * unparsed, a link, a headcount, a name and content, a type code, two image paths, and a share
 * title and text. Two constructors fill the same fourteen fields from differently ordered
 * arguments. After construction the getters and setters read and replace fields without any
 * checks.
 */
package com.prisanor.FeiNuoAgent.request.entity;

public class Tasting {

    private int id;
    private String endtime;
    private String addtime;
    private String begintime;
    private String link;
    private int headcount;
    private String name;
    private String sign_uptime;
    private String appimg;
    /**
     * This is the only int among the middle arguments, and its position is what selects between
     * the two constructors.
     */
    private int type;
    private String tvimg;
    private String share_title;
    private String share_content;
    private String content;

    /**
     * This overload takes content right after name and type as the eleventh argument. Java tells
     * it apart from the one below only by where the int type sits: eleventh here, tenth there. A
     * call with type as the tenth argument therefore binds to the other constructor, which expects
     * content twelfth.
     */
    public Tasting(int id, String endtime, String addtime, String begintime, String link, int headcount,
                   String name, String content,String sign_uptime, String appimg, int type, String tvimg, String share_title, String share_content) {
        this.id = id;
        this.endtime = endtime;
        this.addtime = addtime;
        this.begintime = begintime;
        this.link = link;
        this.headcount = headcount;
        this.name = name;
        this.content=content;
        this.sign_uptime = sign_uptime;
        this.appimg = appimg;
        this.type = type;
        this.tvimg = tvimg;
        this.share_title = share_title;
        this.share_content = share_content;
    }

    /**
     * Here sign_uptime, appimg and type follow name directly, and content comes after tvimg.
     * Because content sits among String slots, passing it in the wrong String position stores it
     * in another field rather than failing to compile, as long as the int stays in the same slot.
     */
    public Tasting(int id, String endtime, String addtime, String begintime, String link, int headcount,
                   String name, String sign_uptime, String appimg, int type, String tvimg, String content,
                   String share_title, String share_content) {
        this.id = id;
        this.endtime = endtime;
        this.addtime = addtime;
        this.begintime = begintime;
        this.link = link;
        this.headcount = headcount;
        this.name = name;
        this.sign_uptime = sign_uptime;
        this.appimg = appimg;
        this.type = type;
        this.tvimg = tvimg;
        this.share_title = share_title;
        this.share_content = share_content;
        this.content=content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getHeadcount() {
        return headcount;
    }

    public void setHeadcount(int headcount) {
        this.headcount = headcount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign_uptime() {
        return sign_uptime;
    }

    public void setSign_uptime(String sign_uptime) {
        this.sign_uptime = sign_uptime;
    }

    public String getAppimg() {
        return appimg;
    }

    public void setAppimg(String appimg) {
        this.appimg = appimg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTvimg() {
        return tvimg;
    }

    public void setTvimg(String tvimg) {
        this.tvimg = tvimg;
    }

    @Override
    public String toString() {
        return "Tasting{" +
                "id=" + id +
                ", endtime='" + endtime + '\'' +
                ", addtime='" + addtime + '\'' +
                ", begintime='" + begintime + '\'' +
                ", link='" + link + '\'' +
                ", headcount=" + headcount +
                ", name='" + name + '\'' +
                ", sign_uptime='" + sign_uptime + '\'' +
                ", appimg='" + appimg + '\'' +
                ", type=" + type +
                ", tvimg='" + tvimg + '\'' +
                ", share_title='" + share_title + '\'' +
                ", share_content='" + share_content + '\'' +
                '}';
    }
}
