/*
 * Immutable package description with two constructors. The two-argument one sets only title and
 * id, leaving payment_method at 0, which is neither 1 nor 2, and price at 0.0.
 */
package com.prisanor.FeiNuoAgent.bean.makeAnAppointment;

import java.io.Serializable;

/**
 * 套餐 (a package of a tasting event); payment_method 1 = per person, 2 = per group.
 * Passed as "tastingInfoSecondaryBean".
 */
public class TastingInfoSecondaryBean implements Serializable {

    private String title;
    private int id;
    private int payment_method;
    /**
     * Stored as a double, so values like 0.1 are held approximately and totals built from it can
     * need rounding before display.
     */
    private double price;

    public TastingInfoSecondaryBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public TastingInfoSecondaryBean(String title, int id, int payment_method, double price) {
        this.title = title;
        this.id = id;
        this.payment_method = payment_method;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getPayment_method() {
        return payment_method;
    }

    public double getPrice() {
        return price;
    }
}
