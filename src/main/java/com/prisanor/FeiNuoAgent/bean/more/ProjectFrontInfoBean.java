/*
 * The outer class only groups the nested DataBean, which carries seven values fixed by its
 * constructor. DataBean has no setters, so changing a value means building a new DataBean. Because
 * it is Serializable, it can be placed in an Intent extra.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.io.Serializable;

/**
 * 项目到访前信息 (before-visit info of a sign-up).
 */
public class ProjectFrontInfoBean {

    /**
     * Passed in an Intent as "bean".
     */
    public static class DataBean implements Serializable {

        private String beizhu;
        private String jz_address;
        private String jz_time;
        /**
         * bm_id, dd_mode and activity_time_state are primitive ints, so they are never null, and
         * the caller must supply some number for each.
         */
        private int bm_id;
        private int dd_mode;
        private String visit_time;
        private int activity_time_state;

        /**
         * Parameters follow the field order. The three ints take the fourth, fifth and seventh
         * positions, so swapping two arguments of the same type still compiles without error.
         */
        public DataBean(String beizhu, String jz_address, String jz_time, int bm_id, int dd_mode, String visit_time, int activity_time_state) {
            this.beizhu = beizhu;
            this.jz_address = jz_address;
            this.jz_time = jz_time;
            this.bm_id = bm_id;
            this.dd_mode = dd_mode;
            this.visit_time = visit_time;
            this.activity_time_state = activity_time_state;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public String getJz_address() {
            return jz_address;
        }

        public String getJz_time() {
            return jz_time;
        }

        public int getBm_id() {
            return bm_id;
        }

        public int getDd_mode() {
            return dd_mode;
        }

        public String getVisit_time() {
            return visit_time;
        }

        public int getActivity_time_state() {
            return activity_time_state;
        }
    }
}
