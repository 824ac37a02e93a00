/*
 * Immutable holder pairing a team state text with the list of subordinates offered under it, each
 * ListuserBean carrying a display name and numeric user id; values are set once in the
 * constructors and only read back through getters.
 */
package com.prisanor.FeiNuoAgent.util.parse_util;

import java.util.List;

/**
 * 直接下属 who can lead a team; type is the team's state text (e.g. "报名中").
 */
public class SelectagencysubordinateEntity {

    private String type;
    /**
     * The list is kept by reference as passed in, so later changes to the caller's list show
     * through getListuser.
     */
    private List<ListuserBean> listuser;

    public SelectagencysubordinateEntity(String type, List<ListuserBean> listuser) {
        this.type = type;
        this.listuser = listuser;
    }

    public String getType() {
        return type;
    }

    public List<ListuserBean> getListuser() {
        return listuser;
    }

    public static class ListuserBean {

        private String name;
        private int userid;

        public ListuserBean(String name, int userid) {
            this.name = name;
            this.userid = userid;
        }

        public String getName() {
            return name;
        }

        public int getUserid() {
            return userid;
        }
    }
}
