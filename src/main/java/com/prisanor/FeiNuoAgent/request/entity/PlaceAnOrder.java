/*
 * Describes a saved tasting order together with its chosen package, so it can be handed between
 * screens. Being Serializable, both it and the nested ComboBean can travel in an Intent. Fields
 * are set once by one of two constructors and then only read.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.io.Serializable;

/**
 * 下单所需要的信息模型: the saved tasting order with its package (combo). Passed in an Intent as
 * "placeAnOrder"; the short form carries only the order id and price.
 */
public class PlaceAnOrder implements Serializable {

    private int id;
    private String endtime;
    private String username;
    /**
     * Price of the order as a whole, set by both constructors.
     */
    private double price;
    private int count;
    private String begintime;
    private String tel;
    private String name;
    private String projectname;
    /**
     * Package picked for the order; null when the short constructor was used.
     */
    private ComboBean combo;

    /**
     * Short form: endtime, username, begintime, tel, name, projectname and combo stay null and
     * count stays 0, so code reading those fields must handle that.
     */
    public PlaceAnOrder(int id, double price) {
        this.id = id;
        this.price = price;
    }

    public PlaceAnOrder(int id, String endtime, String username, double price, int count, String begintime,
                        String tel, String name, String projectname, ComboBean combo) {
        this.id = id;
        this.endtime = endtime;
        this.username = username;
        this.price = price;
        this.count = count;
        this.begintime = begintime;
        this.tel = tel;
        this.name = name;
        this.projectname = projectname;
        this.combo = combo;
    }

    public int getId() {
        return id;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getUsername() {
        return username;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getTel() {
        return tel;
    }

    public String getName() {
        return name;
    }

    public ComboBean getCombo() {
        return combo;
    }

    /**
     * 套餐
     */
    public static class ComboBean implements Serializable {

        private int id;
        private String name;
        private int tasteing_id;
        /**
         * Price of the package itself, kept apart from the order's own price field.
         */
        private double price;
        private String addtime;

        public ComboBean(int id, String name, int tasteing_id, double price, String addtime) {
            this.id = id;
            this.name = name;
            this.tasteing_id = tasteing_id;
            this.price = price;
            this.addtime = addtime;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
