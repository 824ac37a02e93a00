/*
 * The outer class only scopes DataBean, a sign-up's trip details set in one sixteen-argument
 * constructor and read back through getters, and RyJsonBean, one companion with four editable
 * String fields. DataBean carries many of SubmitBean's fields under the same names (status, bm_id,
 * dd_mode, beizhu, jz_time, jz_addrss and the four counts) plus the user's own name, phone and ID
 * card, which lets a stored trip be copied into a submission field by field. The companion list
 * has the same element type as SubmitBean's ry_json, so RyJsonBean objects read here can go
 * straight into a submission.
 */
package com.prisanor.FeiNuoAgent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 行程信息 (trip info of one sign-up); the reply's "data" object is DataBean.
 */
public class TripInfoBean {

    public static class DataBean {

        private int status;
        private int id;
        private int lr_num;
        private int home_num;
        private String dd_mode;
        private String beizhu;
        private String jz_time;
        private int bm_id;
        private int xh_num;
        private String jz_addrss;
        private int df_num;
        private String lead_personnel;
        private String userIDCard;
        private String userTel;
        private String userName;
        /**
         * The list reference is stored as given and returned unchanged, so it is null if the
         * caller passed null.
         */
        private List<RyJsonBean> ry_json;

        /**
         * Parameter order is fixed: status, id, then lr_num and home_num before dd_mode; with this
         * many adjacent int and String parameters a swap compiles silently, for example passing
         * xh_num where df_num belongs.
         */
        public DataBean(int status, int id, int lr_num, int home_num, String dd_mode, String beizhu, String jz_time,
                        int bm_id, int xh_num, String jz_addrss, int df_num, String lead_personnel,
                        String userIDCard, String userTel, String userName, List<RyJsonBean> ry_json) {
            this.status = status;
            this.id = id;
            this.lr_num = lr_num;
            this.home_num = home_num;
            this.dd_mode = dd_mode;
            this.beizhu = beizhu;
            this.jz_time = jz_time;
            this.bm_id = bm_id;
            this.xh_num = xh_num;
            this.jz_addrss = jz_addrss;
            this.df_num = df_num;
            this.lead_personnel = lead_personnel;
            this.userIDCard = userIDCard;
            this.userTel = userTel;
            this.userName = userName;
            this.ry_json = ry_json;
        }

        public int getStatus() {
            return status;
        }

        public int getLr_num() {
            return lr_num;
        }

        public int getHome_num() {
            return home_num;
        }

        public String getDd_mode() {
            return dd_mode;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public String getJz_time() {
            return jz_time;
        }

        public int getXh_num() {
            return xh_num;
        }

        public String getJz_addrss() {
            return jz_addrss;
        }

        public int getDf_num() {
            return df_num;
        }

        public String getLead_personnel() {
            return lead_personnel;
        }

        public String getUserIDCard() {
            return userIDCard;
        }

        public String getUserTel() {
            return userTel;
        }

        public String getUserName() {
            return userName;
        }

        public List<RyJsonBean> getRy_json() {
            return ry_json;
        }

        /**
         * 随行人员: id holds the ID-card number, type the relationship. Travels inside SubmitBean.
         */
        public static class RyJsonBean implements Serializable {

            /**
             * A String rather than a number, so an ID-card number keeps any leading zero and a
             * trailing letter.
             */
            private String id;
            private String name;
            private String tel;
            private String type;

            /**
             * Unlike the rest of this file, every field also has a setter, so a companion can be
             * edited in place after being added to a list.
             */
            public RyJsonBean(String id, String name, String tel, String type) {
                this.id = id;
                this.name = name;
                this.tel = tel;
                this.type = type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
