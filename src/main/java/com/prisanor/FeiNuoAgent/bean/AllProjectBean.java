/*
 * Wraps the projects offered for filtering in nested classes. FthProjectBean holds one project's
 * id and name, fixed by its constructor, and a check flag that alone can change.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 全部项目, used to filter customers by project; check marks the chosen one.
 */
public class AllProjectBean {

    public static class RetvalueBean {

        public static class FthProjectBean {

            private int id;
            private String name;
            /**
             * Starts false, since the constructor does not set it; setCheck is the only way to
             * change it.
             */
            private boolean check;

            public FthProjectBean(int id, String name) {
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
