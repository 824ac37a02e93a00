// Stand-in for CityPicker 4.x (com.lljjcoder.bean.ProvinceBean): a picked province, by administrative code and name.
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String id;
    private final String name;

    public ProvinceBean(String id, String name) {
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
