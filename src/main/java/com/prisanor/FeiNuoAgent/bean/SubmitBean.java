/*
 * Mutable form holder built up field by field through setters, with no constructor arguments, so
 * every int starts at 0 and every String at null until set. ry_json starts as an empty ArrayList,
 * so getRy_json returns a list that can be added to even before setRy_json is called. Being
 * Serializable, the whole object, including each RyJsonBean in the list, can go through an Intent.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 到访情况提交的数据：客户、随行人员(ry_json)和各项人数。
 * Shared as MyApplication.bean and passed in an Intent as "bean"; serialised to JSON for "ry_json".
 */
public class SubmitBean implements Serializable {

    private int status;
    private int bm_id;
    private int userid;
    private int operator;
    private String beizhu;
    private String dd_mode;
    /**
     * df_num, home_num, lr_num and xh_num are separate head counts; each defaults to 0, which is
     * also what a count that was never set looks like.
     */
    private int df_num;
    private int home_num;
    private int lr_num;
    private int xh_num;
    private String jz_addrss;
    private String jz_time;
    private String name;
    private String phone;
    private String cardNumber;
    //今日签到的人员列表
    private List<TripInfoBean.DataBean.RyJsonBean> ry_json = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBm_id() {
        return bm_id;
    }

    public void setBm_id(int bm_id) {
        this.bm_id = bm_id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getDd_mode() {
        return dd_mode;
    }

    public void setDd_mode(String dd_mode) {
        this.dd_mode = dd_mode;
    }

    public int getDf_num() {
        return df_num;
    }

    public void setDf_num(int df_num) {
        this.df_num = df_num;
    }

    public int getHome_num() {
        return home_num;
    }

    public void setHome_num(int home_num) {
        this.home_num = home_num;
    }

    public int getLr_num() {
        return lr_num;
    }

    public void setLr_num(int lr_num) {
        this.lr_num = lr_num;
    }

    public int getXh_num() {
        return xh_num;
    }

    public void setXh_num(int xh_num) {
        this.xh_num = xh_num;
    }

    /**
     * The jz_addrss spelling is the same as in TripInfoBean.DataBean; keep the two identical when
     * copying values between them.
     */
    public String getJz_addrss() {
        return jz_addrss;
    }

    public void setJz_addrss(String jz_addrss) {
        this.jz_addrss = jz_addrss;
    }

    public void setJz_time(String jz_time) {
        this.jz_time = jz_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Returns the live list, so adding to it changes this bean's ry_json directly.
     */
    public List<TripInfoBean.DataBean.RyJsonBean> getRy_json() {
        return ry_json;
    }

    /**
     * Replaces the list reference outright; passing null makes getRy_json return null instead of
     * the empty-list default.
     */
    public void setRy_json(List<TripInfoBean.DataBean.RyJsonBean> ry_json) {
        this.ry_json = ry_json;
    }
}
