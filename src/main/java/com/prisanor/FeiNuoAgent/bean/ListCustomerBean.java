/*
 * Pairs two customer lists, the starred subset and the full set, each typed with its own nested
 * class even though StarBean and AllBean carry the same id and name fields. Both lists are handed
 * in through the constructor and returned as the same references, so changes made through a
 * getter's list show in the bean.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.util.List;

/**
 * 客户列表: starred customers (star) and all customers.
 */
public class ListCustomerBean {

    private List<StarBean> starBeanList;
    private List<AllBean> allBeanList;

    public ListCustomerBean(List<StarBean> starBeanList, List<AllBean> allBeanList) {
        this.starBeanList = starBeanList;
        this.allBeanList = allBeanList;
    }

    public List<StarBean> getStarBeanList() {
        return starBeanList;
    }

    public List<AllBean> getAllBeanList() {
        return allBeanList;
    }

    public static class StarBean {

        private int id;
        private String name;

        public StarBean(int id, String name) {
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

    /**
     * A separate type from StarBean, so a list of one cannot be passed where the other is
     * expected.
     */
    public static class AllBean {

        private int id;
        private String name;

        public AllBean(int id, String name) {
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
}
