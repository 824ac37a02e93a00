// Stand-in for CityPicker 4.x (com.lljjcoder.bean.DistrictBean): a picked district, by administrative code and name.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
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
