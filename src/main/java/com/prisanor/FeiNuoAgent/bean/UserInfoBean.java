/*
 * The outer class only scopes DataBean, which pairs an order count and a money sum with a nested
 * UserBean for the user's profile. All values are set once by constructors and only read
 * afterwards. UserBean carries the same id, tel, img, name, imei and region ids as LoginBean,
 * without usergroup, code or reason.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 用户信息: the user with his order count and sum.
 */
public class UserInfoBean {

    public static class DataBean {

        private int count;
        /**
         * sum is a double, so format it to the wanted number of decimals before display, for
         * example 1234.5 shown with two places as 1234.50.
         */
        private double sum;
        private UserBean user;

        public DataBean(int count, double sum, UserBean user) {
            this.count = count;
            this.sum = sum;
            this.user = user;
        }

        public int getCount() {
            return count;
        }

        public double getSum() {
            return sum;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {

            private int id;
            private String tel;
            private String img;
            private String name;
            /**
             * provinceid, cityid and areaid are three separate int ids, one per region level.
             */
            private int provinceid;
            private int cityid;
            private int areaid;
            private String imei;

            public UserBean(int id, String tel, String img, String name, int provinceid, int cityid, int areaid, String imei) {
                this.id = id;
                this.tel = tel;
                this.img = img;
                this.name = name;
                this.provinceid = provinceid;
                this.cityid = cityid;
                this.areaid = areaid;
                this.imei = imei;
            }

            public int getId() {
                return id;
            }

            public String getTel() {
                return tel;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public int getProvinceid() {
                return provinceid;
            }

            public int getCityid() {
                return cityid;
            }

            public int getAreaid() {
                return areaid;
            }

            public String getImei() {
                return imei;
            }
        }
    }
}
