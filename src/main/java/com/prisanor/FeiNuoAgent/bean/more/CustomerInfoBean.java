/*
 * Holds one customer's registration for one project in RetvalueBean: thirteen fields fixed by a
 * constructor and exposed through getters, with no setters. The outer class only namespaces
 * RetvalueBean. statusString is a separate String beside the int projectStatus, and nothing here
 * keeps the two in agreement.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.io.Serializable;

/**
 * 客户在某项目中的报名信息 (a customer as seen from one project / order).
 */
public class CustomerInfoBean {

    /**
     * Passed in an Intent as "bean".
     */
    public static class RetvalueBean implements Serializable {

        /**
         * id and pid are separate ints, and name and pname separate Strings; both pairs are passed
         * through without checks.
         */
        private int id;
        private int projectStatus;
        private String identity;
        private int paid;
        private String appreciation;
        private String tel;
        private String name;
        private String setmeal;
        private String pname;
        private int pid;
        private int type;
        private String addtime;
        private String statusString;

        /**
         * Takes thirteen positional arguments: five ints and eight Strings, which must be given in
         * this exact order. The compiler catches a type mismatch but not two Strings swapped.
         */
        public RetvalueBean(int id, int projectStatus, String identity, int paid, String appreciation, String tel, String name, String setmeal, String pname, int pid, int type, String addtime, String statusString) {
            this.id = id;
            this.projectStatus = projectStatus;
            this.identity = identity;
            this.paid = paid;
            this.appreciation = appreciation;
            this.tel = tel;
            this.name = name;
            this.setmeal = setmeal;
            this.pname = pname;
            this.pid = pid;
            this.type = type;
            this.addtime = addtime;
            this.statusString = statusString;
        }

        public int getId() {
            return id;
        }

        public int getProjectStatus() {
            return projectStatus;
        }

        public String getIdentity() {
            return identity;
        }

        public int getPaid() {
            return paid;
        }

        public String getAppreciation() {
            return appreciation;
        }

        public String getTel() {
            return tel;
        }

        public String getName() {
            return name;
        }

        public String getSetmeal() {
            return setmeal;
        }

        public String getPname() {
            return pname;
        }

        public int getPid() {
            return pid;
        }

        public int getType() {
            return type;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getStatusString() {
            return statusString;
        }
    }
}
