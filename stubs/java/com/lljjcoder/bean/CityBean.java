// Stand-in for CityPicker 4.x (com.lljjcoder.bean.CityBean): a picked city, by administrative code and name.
package com.lljjcoder.bean;

public class CityBean {

    private final String id;
    private final String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
