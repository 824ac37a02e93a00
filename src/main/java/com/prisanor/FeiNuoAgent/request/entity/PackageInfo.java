/*
 * Immutable record of one purchasable package of a tasting event, holding its id, name, owning
 * event id, price, time and the event's payment method code; only id, name, price and payment
 * method have getters.
 */
package com.prisanor.FeiNuoAgent.request.entity;

/**
 * 套餐 of a tasting event (listcombo entry) with the event's payment_method.
 */
public class PackageInfo {

    private int id;
    private String name;
    private int tasteing_id;
    private double price;
    private String addtime;
    private int payment_method;

    public PackageInfo(int id, String name, int tasteing_id, double price, String addtime, int payment_method) {
        this.id = id;
        this.name = name;
        this.tasteing_id = tasteing_id;
        this.price = price;
        this.addtime = addtime;
        this.payment_method = payment_method;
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

    public int getPayment_method() {
        return payment_method;
    }
}
