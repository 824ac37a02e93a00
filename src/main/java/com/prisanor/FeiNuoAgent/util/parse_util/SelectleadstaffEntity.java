/*
 * Immutable record of one trip package: id, name, a linked tasting id, per-person price and added
 * time, all set once by the constructor; only id, name and price can be read back.
 */
package com.prisanor.FeiNuoAgent.util.parse_util;

/**
 * 带队行程 (a trip package for team leaders) and its price per person.
 */
public class SelectleadstaffEntity {

    private int id;
    private String name;
    private int tasteing_id;
    /**
     * Price is a double, so sums of several prices may carry binary rounding error before display.
     */
    private double price;
    private String addtime;

    public SelectleadstaffEntity(int id, String name, int tasteing_id, double price, String addtime) {
        this.id = id;
        this.name = name;
        this.tasteing_id = tasteing_id;
        this.price = price;
        this.addtime = addtime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
