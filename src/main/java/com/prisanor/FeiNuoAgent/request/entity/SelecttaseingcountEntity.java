/*
 * Carries two integers, set_one_cap and remaincount, as a plain mutable value. Implementing
 * Serializable lets it pass through Java serialization, which needs every field to be
 * serializable, as both ints are.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.io.Serializable;

public class SelecttaseingcountEntity implements Serializable {

    private int set_one_cap;
    private int remaincount;

    /**
     * Both arguments are ints, so passing them in the wrong order compiles silently.
     */
    public SelecttaseingcountEntity(int set_one_cap, int remaincount) {
        this.set_one_cap = set_one_cap;
        this.remaincount = remaincount;
    }

    public int getSet_one_cap() {
        return set_one_cap;
    }

    public void setSet_one_cap(int set_one_cap) {
        this.set_one_cap = set_one_cap;
    }

    public int getRemaincount() {
        return remaincount;
    }

    public void setRemaincount(int remaincount) {
        this.remaincount = remaincount;
    }

    @Override
    public String toString() {
        return "SelecttaseingcountEntity{" +
                "set_one_cap=" + set_one_cap +
                ", remaincount=" + remaincount +
                '}';
    }
}
