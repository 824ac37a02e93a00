/*
 * Pairs two views of an agent's customers: full user records and slim entries for the sorted list.
 * Everything is set through constructors, and SortUserBean exposes id and name for building that
 * list.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.util.List;

/**
 * 经纪人的客户: users, and the customers sorted by name (allBeanList).
 */
public class AgentCustomerListBean {

    private List<UsersBean> usersBeanList;
    /**
     * No sorting happens here; entries keep the order in which the caller builds this list.
     */
    private List<SortUserBean> allBeanList;

    public AgentCustomerListBean(List<UsersBean> usersBeanList, List<SortUserBean> allBeanList) {
        this.usersBeanList = usersBeanList;
        this.allBeanList = allBeanList;
    }

    public List<SortUserBean> getAllBeanList() {
        return allBeanList;
    }

    /**
     * A customer for the sorted list; keyId is the record's own id (-1 when not sent).
     */
    public static class SortUserBean {

        private int id;
        private int keyId;
        private String name;

        public SortUserBean(int id, int keyId, String name) {
            this.id = id;
            this.keyId = keyId;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class UsersBean {

        private int id;
        private String name;
        private String img;
        private String tel;
        private String source;
        private String channel;
        /**
         * Primitive, so a record with no superior must still carry some int value chosen by the
         * caller, since null is not possible.
         */
        private int superior_id;

        public UsersBean(int id, String name, String img, String tel, String source, String channel, int superior_id) {
            this.id = id;
            this.name = name;
            this.img = img;
            this.tel = tel;
            this.source = source;
            this.channel = channel;
            this.superior_id = superior_id;
        }
    }
}
