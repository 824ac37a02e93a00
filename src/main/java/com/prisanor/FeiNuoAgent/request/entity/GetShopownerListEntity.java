/*
 * Immutable holder of a store's numeric id and display name, set once in the constructor and read
 * through two getters.
 */
package com.prisanor.FeiNuoAgent.request.entity;

/**
 * 门店 (a store to choose).
 */
public class GetShopownerListEntity {

    private int id;
    private String name;

    public GetShopownerListEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
