package com.prisanor.FeiNuoAgent.bean;

/**
 * 出行方式 to choose (id, name); select marks the chosen one.
 */
public class SchedulingBean {

    private int id;
    private String name;
    private boolean select;

    /**
     * select is not a parameter and starts false. Only setSelect changes it.
     */
    public SchedulingBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
