/*
 * MyTeamBean and RetvalueBean hold no fields and serve only as scopes; TeamBean carries one team
 * member's id, contact, avatar and two counts, all set once by the constructor and read through
 * getters.
 */
package com.prisanor.FeiNuoAgent.bean;

/**
 * 我的团队 (my team).
 */
public class MyTeamBean {

    public static class RetvalueBean {

        /**
         * One member: deals and customers counts.
         */
        public static class TeamBean {

            private int id;
            private int deal;
            private String tel;
            private String name;
            private String img;
            private int customer;
            private int type;

            /**
             * Arguments come in the order id, deal, tel, name, img, customer, type; ints and
             * Strings alternate, so swapping two arguments of the same type still compiles.
             */
            public TeamBean(int id, int deal, String tel, String name, String img, int customer, int type) {
                this.id = id;
                this.deal = deal;
                this.tel = tel;
                this.name = name;
                this.img = img;
                this.customer = customer;
                this.type = type;
            }

            public int getId() {
                return id;
            }

            public int getDeal() {
                return deal;
            }

            public String getTel() {
                return tel;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public int getCustomer() {
                return customer;
            }
        }
    }
}
