/*
 * Holds the detail of one activity together with its list of combos. An instance is built through
 * the all-fields constructor and then read or changed field by field. The class and its nested
 * combo type are both Serializable, so an instance and its combos can be written as one object
 * graph. Both types override toString to dump their fields. No parsing happens here; callers fill
 * the values in.
 */
package com.prisanor.FeiNuoAgent.util.parse_util;

import java.io.Serializable;
import java.util.List;

public class SelecttaseingdetileEntity implements Serializable{
     /**
      * Time values such as endtime, begintime, addtime and sign_uptime are kept as plain strings,
      * so no format is checked or converted here.
      */
     private  String endtime;
     private String share_content;
     private  String begintime;
     private  String link;
     private String activityname;
     private String projectname;
     private String appimg;
     /**
      * The numeric fields are primitives, so unlike the string fields they can never be null.
      */
     private int type;
     private  int id;
     private String content;
     private String leadstaffcontent;
     private String addtime;
     private String name;
     private int headcount;
     private int projectid;
     private String sign_uptime;
     private String share_title;
     private String tvimg;
     /**
      * Holds the combo list exactly as the caller passed it; the constructor and the setter store
      * the reference without copying it.
      */
     private  List<ListcomboBean> listcombo;
    /**
     * This is the only field left out of the constructor, so it stays 0 until setSet_one_cap is
     * called.
     */
    private int set_one_cap;

    public int getSet_one_cap() {
        return set_one_cap;
    }

    /**
     * Call this after construction whenever the cap matters, since no constructor argument sets
     * it.
     */
    public void setSet_one_cap(int set_one_cap) {
        this.set_one_cap = set_one_cap;
    }

    /**
     * Takes every field except set_one_cap, in declaration order, as nineteen arguments. There is
     * no no-argument constructor. Many neighbouring parameters are Strings, so swapping two of
     * them still compiles and silently stores the values in the wrong fields.
     */
    public SelecttaseingdetileEntity(String endtime, String share_content, String begintime, String link, String activityname, String projectname, String appimg, int type, int id, String content, String leadstaffcontent, String addtime, String name, int headcount, int projectid, String sign_uptime, String share_title, String tvimg, List<ListcomboBean> listcombo) {
        this.endtime = endtime;
        this.share_content = share_content;
        this.begintime = begintime;
        this.link = link;
        this.activityname = activityname;
        this.projectname = projectname;
        this.appimg = appimg;
        this.type = type;
        this.id = id;
        this.content = content;
        this.leadstaffcontent = leadstaffcontent;
        this.addtime = addtime;
        this.name = name;
        this.headcount = headcount;
        this.projectid = projectid;
        this.sign_uptime = sign_uptime;
        this.share_title = share_title;
        this.tvimg = tvimg;
        this.listcombo = listcombo;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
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

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeadstaffcontent() {
        return leadstaffcontent;
    }

    public void setLeadstaffcontent(String leadstaffcontent) {
        this.leadstaffcontent = leadstaffcontent;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHeadcount() {
        return headcount;
    }

    public void setHeadcount(int headcount) {
        this.headcount = headcount;
    }

    public int getProjectid() {
        return projectid;
    }

    public void setProjectid(int projectid) {
        this.projectid = projectid;
    }

    public String getSign_uptime() {
        return sign_uptime;
    }

    public void setSign_uptime(String sign_uptime) {
        this.sign_uptime = sign_uptime;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getTvimg() {
        return tvimg;
    }

    public void setTvimg(String tvimg) {
        this.tvimg = tvimg;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this entity.
     */
    public List<ListcomboBean> getListcombo() {
        return listcombo;
    }

    /**
     * Replaces the list reference. Passing null makes getListcombo return null and makes toString
     * print listcombo=null.
     */
    public void setListcombo(List<ListcomboBean> listcombo) {
        this.listcombo = listcombo;
    }

    /**
     * Builds a one-line dump of every field except set_one_cap. The listcombo value is appended
     * through the list's own toString, which for an ArrayList prints each combo through
     * ListcomboBean.toString.
     */
    @Override
    public String toString() {
        return "SelecttaseingdetileEntity{" +
                "endtime='" + endtime + '\'' +
                ", share_content='" + share_content + '\'' +
                ", begintime='" + begintime + '\'' +
                ", link='" + link + '\'' +
                ", activityname='" + activityname + '\'' +
                ", projectname='" + projectname + '\'' +
                ", appimg='" + appimg + '\'' +
                ", type=" + type +
                ", id=" + id +
                ", content='" + content + '\'' +
                ", leadstaffcontent=" + leadstaffcontent +
                ", addtime='" + addtime + '\'' +
                ", name='" + name + '\'' +
                ", headcount=" + headcount +
                ", projectid=" + projectid +
                ", sign_uptime='" + sign_uptime + '\'' +
                ", share_title='" + share_title + '\'' +
                ", tvimg='" + tvimg + '\'' +
                ", listcombo=" + listcombo +
                '}';
    }

    /**
     * Describes one combo offered under an activity. It must be Serializable because serializing
     * the outer entity also writes each element of listcombo.
     */
    public static class ListcomboBean implements Serializable {
        private int id;
        private String name;
        private int tasteing_id;
        /**
         * The price is a double, so decimal amounts may not be exact. toString prints it with
         * Double formatting, for example 1.5E7 for fifteen million.
         */
        private double price;
        private String addtime;

        /**
         * Sets all five fields at once; like the outer class, this type has no no-argument
         * constructor.
         */
        public ListcomboBean(int id, String name, int tasteing_id, double price, String addtime) {
            this.id = id;
            this.name = name;
            this.tasteing_id = tasteing_id;
            this.price = price;
            this.addtime = addtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTasteing_id() {
            return tasteing_id;
        }

        public void setTasteing_id(int tasteing_id) {
            this.tasteing_id = tasteing_id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        /**
         * Prints id, tasteing_id and price without quotes and name and addtime in single quotes;
         * the entity's toString shows each combo in this form.
         */
        @Override
        public String toString() {
            return "ListcomboBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", tasteing_id=" + tasteing_id +
                    ", price=" + price +
                    ", addtime='" + addtime + '\'' +
                    '}';
        }
    }
}
