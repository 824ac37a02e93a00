/*
 * Wraps a list of selectable projects in RetvalueBean. Each ListBean has an id and name fixed by
 * its constructor and a check flag that setCheck changes.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.util.List;

/**
 * 团长可选的项目列表 (projects to choose); check marks the chosen one.
 */
public class ColonelProjectbean {

    public static class RetvalueBean {

        private List<ListBean> list;

        /**
         * The list is kept and returned by reference, so changes made through getList show in this
         * object.
         */
        public RetvalueBean(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String name;
            /**
             * Defaults to false, since the constructor does not set it.
             */
            private boolean check;

            public ListBean(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
