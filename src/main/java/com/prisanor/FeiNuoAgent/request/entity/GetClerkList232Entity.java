/*
 * A three-level tree of people. The top object holds the user's own values, a list of
 * ShopownerBean entries that each carry their own TeamBean list, and a separate TeamBeanX list.
 * All values are set in constructors, and none of the classes has a getter, so outside code cannot
 * read these fields through this class.
 */
package com.prisanor.FeiNuoAgent.request.entity;

import java.util.List;

/**
 * 员工列表: the user, the store managers (shopowner) with their teams, and his own team.
 */
public class GetClerkList232Entity {

    private int id;
    private String tel;
    private String name;
    private String img;
    private int type;
    /**
     * shopowner and team keep the references as passed, so a null list stays null and no copy is
     * made.
     */
    private List<ShopownerBean> shopowner;
    private List<TeamBeanX> team;

    public GetClerkList232Entity(int id, String tel, String name, String img, int type, List<ShopownerBean> shopowner, List<TeamBeanX> team) {
        this.id = id;
        this.tel = tel;
        this.name = name;
        this.img = img;
        this.type = type;
        this.shopowner = shopowner;
        this.team = team;
    }

    /**
     * Describes one store manager, with the same five scalar fields as the top level plus that
     * manager's own team.
     */
    public static class ShopownerBean {

        private int id;
        private String tel;
        private String name;
        private String img;
        private int type;
        /**
         * This team belongs to this one store manager and is kept apart from the top-level team
         * list.
         */
        private List<TeamBean> team;

        public ShopownerBean(int id, String tel, String name, String img, int type, List<TeamBean> team) {
            this.id = id;
            this.tel = tel;
            this.name = name;
            this.img = img;
            this.type = type;
            this.team = team;
        }

        public static class TeamBean {

            private int id;
            private String tel;
            private String name;
            private String img;
            private int type;

            public TeamBean(int id, String tel, String name, String img, int type) {
                this.id = id;
                this.tel = tel;
                this.name = name;
                this.img = img;
                this.type = type;
            }
        }
    }

    /**
     * TeamBeanX has the same five fields as ShopownerBean.TeamBean but is a separate type. The two
     * lists cannot hold each other's entries without conversion.
     */
    public static class TeamBeanX {

        private int id;
        private String tel;
        private String name;
        private String img;
        private int type;

        public TeamBeanX(int id, String tel, String name, String img, int type) {
            this.id = id;
            this.tel = tel;
            this.name = name;
            this.img = img;
            this.type = type;
        }
    }
}
