/*
 * Holds the detail of one completed deal as a mutable bean of twelve private fields. Each field
 * has a plain getter and setter that store and return the value unchanged. Accessor names repeat
 * the field names, underscores included, so renaming a field means renaming its accessors too.
 */
package com.prisanor.FeiNuoAgent.adapter.bean;

/**
 * 成交详情 (deal detail).
 */
public class ActDealDoneDetailBean {

    private String state;
    private String addtime;
    private String ascription_nickname;
    private String home_num;
    private String nickname;
    /**
     * A string, not a number: any percent sign or formatting stays as given, and nothing here
     * parses it.
     */
    private String percent;
    /**
     * This and purchase_m are the only numeric fields. Both are doubles and read 0.0 until set, so
     * an unset price cannot be told apart from a real zero.
     */
    private double price;
    private String project_name;
    /**
     * Unlike price, this total is text, and the two are not kept in step; setting one leaves the
     * other unchanged.
     */
    private String whole_price;
    private double purchase_m;
    private String type;
    private String house_type;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAscription_nickname() {
        return ascription_nickname;
    }

    public void setAscription_nickname(String ascription_nickname) {
        this.ascription_nickname = ascription_nickname;
    }

    public String getHome_num() {
        return home_num;
    }

    public void setHome_num(String home_num) {
        this.home_num = home_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getWhole_price() {
        return whole_price;
    }

    public void setWhole_price(String whole_price) {
        this.whole_price = whole_price;
    }

    public double getPurchase_m() {
        return purchase_m;
    }

    public void setPurchase_m(double purchase_m) {
        this.purchase_m = purchase_m;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }
}
