/*
 * Describes one captain per DataBean: id, name and phone fixed at construction, plus a state and a
 * status. Only the status can change after construction.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 带队人员 (captains) of a trip.
 */
public class CaptainListBean {

    /**
     * status 1 = chosen for this trip; state is the captain's own state.
     */
    public static class DataBean {

        private int id;
        private int status;
        private String nickname;
        private String tel;
        private int state;

        public DataBean(int id, int status, String nickname, String tel, int state) {
            this.id = id;
            this.status = status;
            this.nickname = nickname;
            this.tel = tel;
            this.state = state;
        }

        /**
         * This shorter constructor leaves status and state at 0. setStatus can change status
         * later, but state stays 0 for good.
         */
        public DataBean(int id, String nickname, String tel) {
            this.id = id;
            this.nickname = nickname;
            this.tel = tel;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setter, so choosing or unchoosing a captain changes this one field in place on
         * the shared object.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTel() {
            return tel;
        }

        public int getState() {
            return state;
        }
    }
}
