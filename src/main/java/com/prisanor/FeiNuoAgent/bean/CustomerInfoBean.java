/*
 * Holds one customer profile in RetvalueBean, built whole by a twelve-argument constructor and
 * read only through getters. Labels nest two levels: a list of LableBean groups, each with a group
 * name, a classid and a list of LabelBean entries. Several constructor values, namely id, sex,
 * complete, age, tel and name, have no getter here.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.util.List;

/**
 * 客户资料 (customer profile) with his label groups.
 */
public class CustomerInfoBean {

    public static class RetvalueBean {

        private int id;
        private String identity;
        private String sex;
        private String complete;
        private String address;
        private String select;
        private int age;
        private String tel;
        private String name;
        private String note;
        private List<LableBean> lable;
        private int power;

        /**
         * Argument order must match the field order exactly. identity, sex, complete and address
         * are adjacent Strings, as are tel and name, so swapping them compiles but stores the
         * wrong values.
         */
        public RetvalueBean(int id, String identity, String sex, String complete, String address, String select, int age, String tel, String name, String note, List<LableBean> lable, int power) {
            this.id = id;
            this.identity = identity;
            this.sex = sex;
            this.complete = complete;
            this.address = address;
            this.select = select;
            this.age = age;
            this.tel = tel;
            this.name = name;
            this.note = note;
            this.lable = lable;
            this.power = power;
        }

        public String getIdentity() {
            return identity;
        }

        public String getAddress() {
            return address;
        }

        public String getSelect() {
            return select;
        }

        public String getNote() {
            return note;
        }

        /**
         * Returns the stored list itself, so callers can alter it. To reach the label texts, call
         * getLabel() on each group.
         */
        public List<LableBean> getLable() {
            return lable;
        }

        public int getPower() {
            return power;
        }

        /**
         * A label group ("class") with its labels.
         */
        public static class LableBean {

            private String classX;
            private int classid;
            private List<LabelBean> label;

            /**
             * classid is stored but has no getter, so readers can reach only the group name and
             * its labels.
             */
            public LableBean(String classX, int classid, List<LabelBean> label) {
                this.classX = classX;
                this.classid = classid;
                this.label = label;
            }

            public String getClassX() {
                return classX;
            }

            public List<LabelBean> getLabel() {
                return label;
            }

            public static class LabelBean {

                private int labelid;
                private String label;

                /**
                 * labelid likewise has no getter; only the label text can be read back.
                 */
                public LabelBean(int labelid, String label) {
                    this.labelid = labelid;
                    this.label = label;
                }

                public String getLabel() {
                    return label;
                }
            }
        }
    }
}
