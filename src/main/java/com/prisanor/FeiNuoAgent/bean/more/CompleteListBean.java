/*
 * Wraps one list of reviewed applications in RetvalueBean. Its entries are ListBean objects filled
 * by a single eleven-argument constructor and then only read. ListBean is Serializable, so an
 * entry or a list of them can be serialized whole, along with all its String fields.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.io.Serializable;
import java.util.List;

/**
 * 已审核的入驻申请 (reviewed applications).
 */
public class CompleteListBean {

    public static class RetvalueBean {

        private List<ListBean> list;

        public RetvalueBean(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Passed in an Intent as "beanList" and in fragment arguments.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String username;
            private String address;
            private int status;
            private String reason;
            private String company;
            private String img;
            private String usertel;
            /**
             * A String here, while the pending-list ListBean keeps dbstatus as an int, so the two
             * entry types cannot share code that reads it as a number.
             */
            private String dbstatus;
            private String pusername;
            private String addtime;

            /**
             * Argument order differs from the pending ListBean, with addtime last. Several String
             * parameters sit side by side, so a swapped pair compiles silently.
             */
            public ListBean(int id, String username, String address, int status, String reason, String company, String img, String usertel, String dbstatus, String pusername, String addtime) {
                this.id = id;
                this.username = username;
                this.address = address;
                this.status = status;
                this.reason = reason;
                this.company = company;
                this.img = img;
                this.usertel = usertel;
                this.dbstatus = dbstatus;
                this.pusername = pusername;
                this.addtime = addtime;
            }

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getAddress() {
                return address;
            }

            public String getCompany() {
                return company;
            }

            public String getImg() {
                return img;
            }

            public String getUsertel() {
                return usertel;
            }

            public String getAddtime() {
                return addtime;
            }
        }
    }
}
