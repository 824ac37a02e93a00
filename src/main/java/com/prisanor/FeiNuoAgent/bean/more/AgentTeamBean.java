/*
 * Describes a leader and his team as nested immutable types. The outer class only namespaces
 * RetvalueBean, which holds the leader's name, phone and image plus a list of TeamBean members.
 * Every field is set once by a constructor and read through getters. Changing a leader field
 * therefore means building a new RetvalueBean, while the list returned by getTeam is the caller's
 * own list and not a copy.
 */
package com.prisanor.FeiNuoAgent.bean.more;

import java.util.List;

/**
 * 经纪人团队: the leader (pname, ptel, pimg) and his team.
 */
public class AgentTeamBean {

    public static class RetvalueBean {

        private String pname;
        private String ptel;
        private String pimg;
        /**
         * The same list object given to the constructor. Nothing here guards against null, so a
         * null team makes getTeam return null.
         */
        private List<TeamBean> team;

        public RetvalueBean(String pname, String ptel, String pimg, List<TeamBean> team) {
            this.pname = pname;
            this.ptel = ptel;
            this.pimg = pimg;
            this.team = team;
        }

        public String getPname() {
            return pname;
        }

        public String getPtel() {
            return ptel;
        }

        public String getPimg() {
            return pimg;
        }

        public List<TeamBean> getTeam() {
            return team;
        }

        public static class TeamBean {

            private int id;
            private int deal;
            private String tel;
            private String name;
            private String img;
            private int customer;
            /**
             * Passed through unchanged; no values for it are defined in this class.
             */
            private int type;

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

            public int getType() {
                return type;
            }
        }
    }
}
