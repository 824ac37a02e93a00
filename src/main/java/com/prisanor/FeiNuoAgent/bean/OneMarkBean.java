/*
 * The outer class only scopes RetvalueBean, one mark whose id, name and pid are all fixed at
 * construction and each exposed through a getter, with pid an int kept apart from id.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 一级标记 (top-level customer marks).
 */
public class OneMarkBean {

    public static class RetvalueBean {

        private int id;
        private String name;
        private int pid;

        public RetvalueBean(int id, String name, int pid) {
            this.id = id;
            this.name = name;
            this.pid = pid;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }
    }
}
