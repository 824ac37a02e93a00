/*
 * The outer class holds no state of its own and only scopes DataBean, a read-only avatar record
 * set once through its constructor.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 头像库 (avatar library).
 */
public class ImgLibraryBean {

    /**
     * One avatar; type tells the man or woman set.
     */
    public static class DataBean {

        private int id;
        private String address;
        private int type;
        /**
         * addtime is a long and, like id, is only set by the constructor; callers read address and
         * type.
         */
        private long addtime;

        public DataBean(int id, String address, int type, long addtime) {
            this.id = id;
            this.address = address;
            this.type = type;
            this.addtime = addtime;
        }

        public String getAddress() {
            return address;
        }

        public int getType() {
            return type;
        }
    }
}
