/*
 * Models a response that wraps a status envelope (errid, code and errdes) around a list of
 * purchase records. Each record ties a room number and a project, by id and name, to a price, a
 * percent string, a purchase amount and a subscription time. It also holds a numeric status,
 * several purchase status and type strings, and an integer borrowing marker. Records are built in
 * one call to the thirteen-argument constructor and can then be changed field by field through
 * setters; no value is checked or converted.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.util.List;

public class HouseInfoBean {

    private String errid;
    private String code;
    private String errdes;
    /**
     * Null until setRetvalue runs; getRetvalue returns the stored list itself rather than a copy.
     */
    private List<RetvalueBean> retvalue;

    public String getErrid() {
        return errid;
    }

    public void setErrid(String errid) {
        this.errid = errid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrdes() {
        return errdes;
    }

    public void setErrdes(String errdes) {
        this.errdes = errdes;
    }

    public List<RetvalueBean> getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(List<RetvalueBean> retvalue) {
        this.retvalue = retvalue;
    }

    public static class RetvalueBean {

        private String room_number;
        private int id;
        /**
         * price and purchase_m are doubles, so sums of them can carry binary rounding error; any
         * rounding for display is left to callers.
         */
        private double price;
        /**
         * percent is held as a String, not a number, so any arithmetic with it needs parsing
         * first.
         */
        private String percent;
        private double purchase_m;
        private String subscribetime;
        private int projectid;
        private String projectname;
        /**
         * The field and its accessors are named stauts, so bean-style mapping by name looks for
         * stauts, and any int is accepted.
         */
        private int stauts;
        private String purchase_status_one;
        private String purchase_status_two;
        private String purchase_type;
        /**
         * An int rather than a boolean, so any value may be stored; this class gives no meaning to
         * particular values.
         */
        private int is_borrowing;

        /**
         * Parameter order must match exactly. With eight String parameters and several number
         * parameters side by side, swapping two Strings such as purchase_status_one and
         * purchase_status_two, or the ints id and projectid, still compiles but puts the values in
         * the wrong fields.
         */
        public RetvalueBean(String room_number, int id, double price, String percent, double purchase_m, String subscribetime, int projectid, String projectname, int stauts, String purchase_status_one, String purchase_status_two, String purchase_type, int is_borrowing) {
            this.room_number = room_number;
            this.id = id;
            this.price = price;
            this.percent = percent;
            this.purchase_m = purchase_m;
            this.subscribetime = subscribetime;
            this.projectid = projectid;
            this.projectname = projectname;
            this.stauts = stauts;
            this.purchase_status_one = purchase_status_one;
            this.purchase_status_two = purchase_status_two;
            this.purchase_type = purchase_type;
            this.is_borrowing = is_borrowing;
        }

        public String getPurchase_status_one() {
            return purchase_status_one;
        }

        public void setPurchase_status_one(String purchase_status_one) {
            this.purchase_status_one = purchase_status_one;
        }

        public String getPurchase_status_two() {
            return purchase_status_two;
        }

        public void setPurchase_status_two(String purchase_status_two) {
            this.purchase_status_two = purchase_status_two;
        }

        public String getPurchase_type() {
            return purchase_type;
        }

        public void setPurchase_type(String purchase_type) {
            this.purchase_type = purchase_type;
        }

        public int getIs_borrowing() {
            return is_borrowing;
        }

        public void setIs_borrowing(int is_borrowing) {
            this.is_borrowing = is_borrowing;
        }

        public String getRoom_number() {
            return room_number;
        }

        public void setRoom_number(String room_number) {
            this.room_number = room_number;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public double getPurchase_m() {
            return purchase_m;
        }

        public void setPurchase_m(double purchase_m) {
            this.purchase_m = purchase_m;
        }

        public String getSubscribetime() {
            return subscribetime;
        }

        public void setSubscribetime(String subscribetime) {
            this.subscribetime = subscribetime;
        }

        public int getProjectid() {
            return projectid;
        }

        public void setProjectid(int projectid) {
            this.projectid = projectid;
        }

        public String getProjectname() {
            return projectname;
        }

        public void setProjectname(String projectname) {
            this.projectname = projectname;
        }

        public int getStauts() {
            return stauts;
        }

        public void setStauts(int stauts) {
            this.stauts = stauts;
        }
    }
}
