/*
 * Wraps one list of pending applications. The outer class only namespaces RetvalueBean, whose list
 * holds ListBean entries built field by field through one constructor. ListBean is read-only after
 * construction, and because it is Serializable a single entry can be serialized apart from the
 * list.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.io.Serializable;
import java.util.List;

/**
 * 待审核的入驻申请 (applications waiting for review).
 */
public class BacklongListBean {

    public static class RetvalueBean {

        /**
         * The same list passed to the constructor; getList returns it without copying, so edits
         * through either reference are shared.
         */
        private List<ListBean> list;

        public RetvalueBean(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Passed in an Intent as "listBean".
         */
        public static class ListBean implements Serializable {

            private int id;
            private String addtime;
            private String username;
            /**
             * paid and dbstatus are ints passed through unchanged; the meaning of each value is
             * left to the code that reads them.
             */
            private int paid;
            private String address;
            private String company;
            private String img;
            private String usertel;
            private int dbstatus;
            private String pusername;

            /**
             * Takes all ten fields in a fixed order. Swapping two adjacent String arguments, such
             * as addtime and username, still compiles, so call sites must match this order.
             */
            public ListBean(int id, String addtime, String username, int paid, String address, String company, String img, String usertel, int dbstatus, String pusername) {
                this.id = id;
                this.addtime = addtime;
                this.username = username;
                this.paid = paid;
                this.address = address;
                this.company = company;
                this.img = img;
                this.usertel = usertel;
                this.dbstatus = dbstatus;
                this.pusername = pusername;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getUsername() {
                return username;
            }

            public int getPaid() {
                return paid;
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

            public int getDbstatus() {
                return dbstatus;
            }
        }
    }
}
